package V2

// Stand-in for Play services' RemoteCall (shrunk): a call made on a connected client, settling the
// given task source.
interface j_2 {
    fun accept(t: Any?, u: Any?)
}
