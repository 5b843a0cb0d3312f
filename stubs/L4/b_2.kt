package L4

// Stand-in for Firebase components' Provider (shrunk).
fun interface b_2 {
    fun get(): Any?
}
