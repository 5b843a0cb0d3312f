package x3

// Stand-in for Play services' OnCompleteListener (shrunk).
fun interface c_2 {
    fun e(task: m_2)
}
