package navigation

import chats.ui.TabFragment

/**
 * Told when the content shown in a tab changes: state 1 after a tab is selected or shown, 0 just
 * before a web page opens in it.
 */
class TabListener(val listener: (TabFragment?, Int) -> Unit) {
    /** The same callback, as the tab controller reads it. */
    val onTabEvent: (TabFragment?, Int) -> Unit get() = listener

    fun onStateChanged(fragment: TabFragment?, state: Int) = listener(fragment, state)
}
