package chats.ui

import android.view.View

/**
 * A fragment shown in a bottom tab of the main screen: the tab itself or a web page opened inside
 * it. The main screen asks it how to draw the toolbar and tells it what happens to its tab.
 */
interface TabFragment {
    /** True for the tab's own page, false for a page opened inside the tab. */
    fun isRoot(): Boolean = false

    fun hasBurgerMenu(): Boolean = false

    fun showsGuestButton(): Boolean = false

    /** The address the toolbar's share button sends, or null for nothing. */
    fun shareUrl(): String? = null

    /** The toolbar's refresh button. */
    fun handleTabClick(view: View) {}

    /** True when the back press was used here. */
    fun handleBackPressed(): Boolean = false

    fun onSelected() {}

    fun onReselected() {}

    fun onShown() {}

    fun onTabShown() {}

    fun onTabHidden() {}

    /** A web page is about to open inside this tab. */
    fun onCustomUrlOpening() {}

    fun onAuthChanged(isAuthorized: Boolean) {}

    /** The tab's badge count changed. */
    fun updateBadge() {}

    fun attachView() {}

    val isTopLevel: Boolean get() = false

    val title: String? get() = null

    fun isFullScreen(): Boolean = false

    fun isCollapsible(): Boolean = false

    fun setUpToolbar(view: View) {}

    fun onViewReady(view: View) {}

    fun onVisibilityChanged(visible: Boolean) {}

    fun scrollToTop(): Boolean = false

    fun scrollToTopOrRefresh(): Boolean = scrollToTop()

    fun onRefresh() {}

    fun setRefreshEnabled(enabled: Boolean) {}

    fun reloadIfVisible() {}

    fun stopUpdatesIfVisible() {}

    fun hasMoreContent(): Boolean = false

    fun canLoadMore(): Boolean = false

    fun onLoadMore() {}
}
