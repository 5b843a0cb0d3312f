package x3

// Stand-in for Play services' SuccessContinuation (shrunk): maps a result to the next task.
fun interface f_2 {
    fun p(o: Any?): m_2
}
