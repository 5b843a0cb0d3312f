package navigation

/** Told the id and fragment tag of the tab that is now shown. */
class TabChangeCallback(val callback: (Int, String?) -> Unit) {
    /** The same callback, as the tab controller reads it. */
    val onTabChanged: (Int, String?) -> Unit get() = callback
}
