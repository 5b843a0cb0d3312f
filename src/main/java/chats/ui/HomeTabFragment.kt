/*
 * Back handling matches the feed tab: a loaded or refreshing page scrolls to the top on back, or
 * refreshes with the spinner when it is already there. Selecting the tab retries the load when the
 * web view is in an error state. Swipe is turned off for this tab.
 */
package chats.ui

import databinding.WebFragmentBinding
import com.cysaria.v3.widgets.CustomSwipeToRefreshLayout
import com.cysaria.v3.widgets.web.AppWebView
import presenters.HomeTabPresenter
import webview.RequestState
import webview.RequestErrorState

class HomeTabFragment : BaseWebTabFragment<WebFragmentBinding, HomeTabPresenter>() {

    override fun handleBack(): Boolean {

        val binding = binding
        if (binding != null) {
            val webView = binding.webView as AppWebView
            val res = webView.currentState == RequestState.REFRESHING || webView.currentState == RequestState.LOADED
            if (res) {
                if (webView.scrollY == 0) {
                    val refresh = binding.swipeRefresh as CustomSwipeToRefreshLayout
                    refresh.isRefreshing = true
                    refreshTab()
                } else {
                    webView.scrollTo(0, 0)
                }
                return res
            }
        }
        return false
    }

    override fun onActiveChanged(active: Boolean) {
        refreshTab()
    }

    override fun onTabSelected() {

        super.onTabSelected()

        val binding = binding
        // A null binding or web view gives a null state, which fails the is-check, so no refresh
        // is started.
        val webView = binding?.webView as AppWebView?
        if(webView?.currentState is RequestErrorState) {
            refreshTab()
        }
    }

    override fun isSwipeEnabled(): Boolean = false
}
