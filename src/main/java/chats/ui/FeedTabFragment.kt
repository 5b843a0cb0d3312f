/*
 * Back handling for a web tab. When the page is loaded or refreshing, back scrolls the web view to
 * the top; if it is already at the top, back shows the refresh spinner and reloads the tab. In any
 * other state, or with no binding, back is not consumed.
 */
package chats.ui

import databinding.WebFragmentBinding
import com.cysaria.v3.widgets.CustomSwipeToRefreshLayout
import com.cysaria.v3.widgets.web.AppWebView
import presenters.FeedTabPresenter
import webview.RequestState

class FeedTabFragment : BaseWebTabFragment<WebFragmentBinding, FeedTabPresenter>() {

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

    /**
     * Any change of active state, on or off, triggers a refresh.
     */
    override fun onActiveChanged(active: Boolean) {
        refreshTab()
    }
}
