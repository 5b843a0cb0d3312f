/*
 * Web tab that always consumes back. A loaded page scrolls to the top, or refreshes with the
 * spinner when already at the top; any other state refreshes directly. Becoming active shows the
 * web view and reloads the page, and becoming inactive stops loading. Selecting the tab while
 * logged in refreshes a page that has already loaded.
 */
package chats.ui

import databinding.WebFragmentBinding
import android.view.View
import android.webkit.WebView
import com.cysaria.v3.widgets.CustomSwipeToRefreshLayout
import com.cysaria.v3.widgets.web.AppWebView
import presenters.NotificationsTabPresenter
import webview.RequestState

class NotificationsTabFragment : BaseWebTabFragment<WebFragmentBinding, NotificationsTabPresenter>() {

    override fun handleBack(): Boolean {

        val binding = binding
        if (binding != null) {
            val webView = binding.webView as AppWebView
            if (webView.currentState == RequestState.LOADED) {
                if (webView.scrollY != 0) {
                    webView.scrollTo(0, 0)
                } else {
                    val refresh = binding.swipeRefresh as CustomSwipeToRefreshLayout
                    refresh.isRefreshing = true
                    refreshTab()
                }
            } else {
                refreshTab()
            }
        }
        // True is returned even when the binding is null, so back never falls through from this
        // tab.
        return true
    }

    override fun onActiveChanged(active: Boolean) {

        if (active) {
            val binding = binding
            if (binding != null) {
                val web = binding.webView as AppWebView?
                if (web != null) {
                    web.visibility = View.VISIBLE
                    web.reloadPage()
                }
            }
        } else {
            stopLoading()
        }
    }

    override fun stopLoading() {
        val binding = binding
        if (binding != null) {
            val web = binding.webView as AppWebView?
            web?.let(WebView::stopLoading)
        }
    }

    override fun onTabSelected() {

        super.onTabSelected()
        if (presenter.isLoggedIn()) {
            val binding = binding
            val web = binding?.webView as AppWebView?
            if(web?.currentState == RequestState.LOADED) {
                refreshTab()
            }
        }
    }
}
