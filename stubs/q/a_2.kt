package q

// Stand-in for a shrunk function whose result the adapter turns into a settled future.
fun interface a_2 {
    fun apply_2(input: Any?): Any?
}
