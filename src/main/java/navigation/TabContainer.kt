package navigation

import android.view.View

/** The view that holds one tab's fragments, and the tag the tab's fragments are found by. */
class TabContainer(val view: View, val tag: String) {
    val containerId: Int get() = view.id
}
