package search

// Stand-in for a shrunk search view helper that updates itself when posted.
fun interface SearchBoxHelper {
    fun update()
}
