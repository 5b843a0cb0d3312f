package refresh

// Stand-in for a shrunk component that refreshes itself when posted.
fun interface Refresher {
    fun refresh()
}
