package x3

// Stand-in for Play services' task Continuation (shrunk): maps a finished task to a value.
fun interface a_2 {
    fun c(task: m_2): Any?
}
