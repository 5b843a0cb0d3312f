package R0

// Stand-in for DiffUtil's DiffResult (shrunk): a(callback) hands the updates to the list callback.
fun interface u_2 {
    fun a(updateCallback: Any?)
}
