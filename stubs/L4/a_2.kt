package L4

// Stand-in for Firebase components' DeferredHandler (shrunk): told when a provider is available.
fun interface a_2 {
    fun a(value: b_2)
}
