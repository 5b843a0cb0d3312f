package ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import chats.ui.TabFragment

/**
 * Makes the fragments of the bottom tabs: [fragmentCreator] the tab itself by its id, [webTab] the
 * web page opened inside a tab, with the page's arguments.
 */
class FragmentFactory(
    val fragmentCreator: (Int) -> TabFragment,
    val webTab: (Int, Bundle) -> Fragment,
    val restoresState: Boolean,
) {
    val provider: (Int) -> TabFragment get() = fragmentCreator

    val createFragment: (Int, Bundle) -> Fragment get() = webTab
}
