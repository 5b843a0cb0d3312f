package input

// Stand-in for a shrunk Material search view helper that is switched on when posted.
fun interface SearchPopup {
    fun setActive(active: Boolean)
}
