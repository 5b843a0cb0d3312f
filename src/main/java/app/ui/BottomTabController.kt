/*
 * Switches between bottom-navigation tabs and opens URL pages inside the selected tab. Fragments
 * are looked up in the fragment manager by tags derived from each tab's tag: a parent under the
 * tag and a page under the tag plus ":child". selectTab works on both, and openCustomUrl adds the
 * child. Both update currentTag, notify tabChangeCallback and tabListener, and set the tab's
 * tabReady entry.
 */
package app.ui

import android.app.Activity
import android.view.View
import com.cysaria.utils.UrlUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.FragmentManager as g0_2
import app.remoteconfig.CustomKeyLogger
import navigation.TabChangeCallback
import chats.ui.TabFragment
import com.cysaria.v3.widgets.BottomNavigationBar
import ui.FragmentFactory
import navigation.TabListener
import navigation.TabContainer as AppUiMode
import java.util.HashMap

class BottomTabController(
    bottomNavigationBar: BottomNavigationBar,
    fragmentManager: g0_2?,
    private val crashReportingService: CustomKeyLogger
) {

    /**
     * Registers this controller on the bar as both its tab handler and its reselect-tab handler.
     */
    val bottomNavigationBar: BottomNavigationBar = bottomNavigationBar.apply {
        tabManager = this@BottomTabController
        reselectTabManager = this@BottomTabController
    }

    /**
     * Per tab, this is false after selectTab and true after openCustomUrl; isNotLoaded treats a
     * missing entry as not loaded.
     */
    val tabReady = HashMap<Int, Boolean>()
    val tabs: HashMap<Int, AppUiMode> = HashMap()
    var fragmentFactory: FragmentFactory? = null
    var tabListener: TabListener? = null

    var fragmentManager = fragmentManager
        set(value) {
            field = value
        }

    var selectedTab = -1
    val navigationBar: BottomNavigationBar get() = bottomNavigationBar

    /** Cleared when the screen is destroyed. */
    var activity: Activity? = null
    var tabChangeCallback: TabChangeCallback? = null
    var currentTag: String? = null

    /**
     * Returns true only when it changed the view. An unknown tab, a null view, or a view already
     * GONE or VISIBLE as asked gives false; an INVISIBLE view is always changed.
     */
    fun setTabVisibility(tab: Int, visible: Boolean) = tabs[tab]?.view?.run {
        if (visibility == View.GONE && !visible || visibility == View.VISIBLE && visible)
            false
        else (true).also { visibility = if (visible) View.VISIBLE else View.GONE }
    } ?: false

    /**
     * Select tab. Assumed that bottom navigation bar is aware that tab called and mark newly
     * selected tab
     */
    fun selectTab(tab: Int) {
        // Both tag lookups run first; the method then stops if the tab has no entry in tabs or
        // there is no fragment manager.
        val tabFragment = findFragment(tab, true) as Fragment?
        val tabChildFragment = findFragment(tab, false) as Fragment?
        val tabModel = tabs[tab] ?: return
        val transaction = fragmentManager?.let { manager ->
            a_2(manager).apply {
                tabChildFragment?.let {
                    k(it)
                }
                tabFragment?.let {
                    d(
                        tabModel.containerId,
                        it,
                        tagFor(tab, true))
                }
                h(true, true)
            }
        }
        transaction ?: return
        tabReady[tab] = false
        val selectedFragment = findFragment(tab, true)
        selectedFragment?.onSelected()
        // currentTag and the callback use selectedTab, which this method does not assign.
        currentTag = tagFor(selectedTab, true)
        tabChangeCallback?.onTabChanged?.invoke(selectedTab, currentTag)
        // Event code 1 is sent here on selection; openCustomUrl sends 0.
        tabListener?.onTabEvent?.invoke(selectedFragment, 1)
    }

    /**
     * The parent tag is the tab's tag and the page tag adds ":child", e.g. "feed" and
     * "feed:child". This returns null when there is no manager or no match.
     */
    fun findFragment(tab: Int, isParent: Boolean) =
        fragmentManager?.D(tagFor(tab, isParent)) as TabFragment?

    fun tagFor(tab: Int, isParent: Boolean) = tabs[tab]?.tag + if (isParent) "" else ":child"

    fun isNotLoaded(tab: Int) = tabReady[tab] != true

    /** Opens a page of the site, given by its path, in the selected tab. */
    fun openTab(relativeUrl: String, title: String?) = openCustomUrl(UrlUtils.normalizeUrl(relativeUrl), title)

    fun openCustomUrl(url: String, title: String?) {
        val bundle = bundleOf(
            "url" to url,
            "title" to title,
            "state" to null)

        // Keys are recorded before any fragment work, with a missing title stored as an empty
        // string.
        crashReportingService.setCustomKey(url, "lastCustomUrl")
        crashReportingService.setCustomKey(title.orEmpty(), "title")
        crashReportingService.setCustomKey(false, "stateExists")

        // Stops quietly if there is no factory, the factory yields no fragment, or the selected
        // tab has no container.
        val webViewFragment = fragmentFactory?.createFragment
            ?.invoke(selectedTab, bundle) ?: return
        val tabContainer = tabs[selectedTab]?.containerId ?: return
        val tabFragment = findFragment(selectedTab, true)
        tabFragment?.onCustomUrlOpening()
        tabListener?.onTabEvent?.invoke(tabFragment, 0)
        tagFor(selectedTab, false).let { webTag ->
            try {
                fragmentManager?.let { manager ->
                    a_2(manager).apply {
                        c(
                            tabContainer,
                            webViewFragment,
                            webTag,
                            1)
                        h(true,true)
                    }
                }
            } catch (n: IllegalStateException) {
                // Rethrows with the tab tag and URL added to the message, passing on the original
                // exception's cause.
                throw IllegalStateException(
                    n.message + ". Tab: " +
                            tabs[selectedTab]?.tag +
                            " Opening URL: $url", n.cause
                )
            }
            // Also reached without a fragment manager, so currentTag and tabReady change
            // regardless.
            currentTag = webTag
            tabChangeCallback?.onTabChanged?.invoke(selectedTab, currentTag)
            tabReady[selectedTab] = true
        }
    }
}
