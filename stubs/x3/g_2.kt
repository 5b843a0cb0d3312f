package x3

// Stand-in for Play services' TaskCompletionSource (shrunk): the task it settles.
class g_2 {
    @JvmField
    val a = m_2()
}
