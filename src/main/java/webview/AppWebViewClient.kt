/*
 * Mirrors page-load callbacks into shared fields of one AppWebView (loadFailed, isLoading,
 * isGoingBack, isResetting, errorCode, requestId, lastUrl) and its stateFlow. It reaches the
 * hosting BaseWebFragment through navigationListener or trackingListener to adjust UI and log
 * analytics. For main-frame requests, shouldInterceptRequest records lastUrl and clears errorCode
 * and requestId. The error callbacks act only when the failing URL equals that lastUrl, and
 * onPageFinished then turns errorCode into a loaded or error state. shouldOverrideUrlLoading
 * classifies URLs through the fragment listener's parseUrl and drives gallery callbacks and
 * login/logout flows that save and unwind back-forward history.
 */
package webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.trackEvent
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.ui.fragment.BaseWebFragment
import com.cysaria.v3.ui.fragment.GalleryCallback
import com.cysaria.v3.widgets.web.AppWebView
import com.cysaria.v3.widgets.web.WebViewRenderProcessException
import com.cysaria.v3.widgets.web.WebViewSslException
import java.net.HttpURLConnection
import logging.Logger
import viewutils.prepare

class AppWebViewClient(private val webView: AppWebView) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // Inline data:text/html pages are not logged; the same check repeats in the other page
        // callbacks.
        if (!url.startsWith("data:text/html")) {
            Logger.debug("doUpdateVisitedHistory. Url: $url, isReload: $isReload")
        }
        webView.loadFailed = false
        // isLoading is cleared before goBackInHistory is called, so the next history update does
        // not navigate back a second time.
        if (webView.isLoading) {
            webView.isLoading = false
            webView.navigationListener?.let {
                (it.fragmentHolder as BaseWebFragment<*, *>).goBackInHistory()
            }
        }
    }

    override fun onLoadResource(view: WebView, url: String) {}

    override fun onPageCommitVisible(view: WebView, url: String) {
        if (!url.startsWith("data:text/html")) {
            Logger.debug("onPageCommitVisible $url")
        }
        // LOADING is published only while no error is recorded for the current main-frame request,
        // so an error seen earlier in the load is not masked.
        if (webView.errorCode == null) {
            webView.stateFlow.value = RequestState.LOADING
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!url.startsWith("data:text/html")) {
            Logger.debug("onPageFinished %s", url)
        }
        // onPageStarted sets loadFailed to true, and both this method and doUpdateVisitedHistory
        // reset it. It therefore stays true only while a started load has not reached either
        // callback.
        webView.loadFailed = false
        // The labeled run lets the back-navigation check skip the state update below while the
        // analytics after it still run.
        run updateState@{
            // While going back, a page finishing with a URL other than pendingUrl leaves the state
            // untouched. Once the pending URL finishes, isGoingBack clears and the state is
            // published.
            if (webView.isGoingBack) {
                val isSameUrl = webView.pendingUrl == url
                Logger.debug("pageFinished getUrl() equals url? %s", isSameUrl)
                if (isSameUrl) {
                    webView.isGoingBack = false
                } else {
                    return@updateState
                }
            }
            // The logout branch of shouldOverrideUrlLoading sets isResetting and stores the
            // then-current URL in lastTitle. History is cleared once a different URL finishes, so
            // back navigation cannot return to the pages before it.
            if (webView.isResetting && url != webView.lastTitle) {
                webView.clearHistory()
                webView.lastTitle = null
                webView.isResetting = false
            }
            // For example, errorCode 500 with requestId "abc" publishes RequestErrorState("abc");
            // with errorCode null, LOADED is published.
            val requestState = if (webView.errorCode == null) RequestState.LOADED else RequestErrorState(webView.requestId)
            webView.stateFlow.value = requestState
        }
        webView.navigationListener?.let {
            val analytics = (it.fragmentHolder as BaseWebFragment<*, *>).analyticsHolder
            // Throws NullPointerException if the finished page has no title.
            val title = view.title!!
            val isMainUrl = url == analytics.mainUrl

            with(analytics) {
                if (isMainUrl) {
                    eventLogger.trackEvent("content_main_opened")
                } else {
                    val eventName = if (trackSubpages && url.startsWith(mainUrl)) {
                        when {
                            url.contains("/r/") -> "car_page_opened"
                            url.contains("/b/") -> "blog_post_page_opened"
                            url.contains("/l/") -> "logbook_post_page_opened"
                            else -> "content_page_opened"
                        }
                    } else {
                        "content_page_opened"
                    }

                    eventLogger.logEvent(eventName, "type" to title)
                }
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        if (!url.startsWith("data:text/html")) {
            Logger.debug("onPageStarted %s", url)
        }
        webView.loadFailed = true
        webView.navigationListener?.let {
            view.prepare()
            val fragment = it.fragmentHolder as BaseWebFragment<*, *>
            fragment.showPreLoadingPage(url)
            // Type 8 is handled as search. It sets retainState and disables swipe refresh;
            // shouldOverrideUrlLoading applies the same rule.
            val isSearch = UrlUtils.getUrlType(url) == 8
            fragment.retainState = isSearch
            val binding = fragment.binding
            binding?.swipeRefresh?.isEnabled = fragment.isEnabled && !isSearch
            Logger.debug("Scroll tracking for $url")
            val urlType = UrlUtils.getUrlType(url)
            // Zoom is off for types 0, 17 and 26. With zoom off, the coordinator gets a top
            // padding of actionBarHeight; with zoom on, the padding is 0.
            val zoomEnabled = urlType != 0 && urlType != 17 && urlType != 26

            // Only touch the padding when the mode actually changes
            fragment.binding?.let { currentBinding ->
                val pageWebView = currentBinding.webView
                if (pageWebView.zoomEnabled != zoomEnabled) {
                    pageWebView.zoomEnabled = zoomEnabled
                    currentBinding.coordinator.setPadding(0, if (zoomEnabled) 0 else fragment.actionBarHeight, 0, 0)
                }
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val url = request.url.toString()
        // Errors on subresources or earlier URLs never touch errorCode, because only the URL
        // recorded as the main frame is compared.
        if (url.equals(webView.lastUrl)) {
            val errorCode = error.errorCode
            AppWebView.reportLoadError(url, errorCode, null)
            webView.errorCode = errorCode
            webView.navigationListener?.onPageError(errorCode, url)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // Every HTTP auth challenge is answered with an empty username and password.
        handler.proceed("", "")
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        val url = request.url.toString()
        if (url == webView.lastUrl) {
            val statusCode = errorResponse.statusCode
            val requestId = errorResponse.responseHeaders["x-request-id"]
            AppWebView.reportLoadError(url, statusCode, requestId)
            // A 404 is still reported, but it sets neither errorCode nor requestId. A 404 page
            // therefore finishes as LOADED.
            if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return
            }
            webView.errorCode = statusCode
            webView.requestId = requestId
            webView.navigationListener?.onPageError(statusCode, url)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Logger.errorThrowable(WebViewSslException("Received Ssl error ${error.primaryError} for url: ${error.url}"))
        // After logging, the base class's default handling decides the SSL outcome, which cancels
        // the load.
        super.onReceivedSslError(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        Logger.errorThrowable(WebViewRenderProcessException("RenderProcess gone: ${detail.didCrash()} ${detail.rendererPriorityAtExit()}"))
        // The base class result is returned unchanged, so the platform's default handling for a
        // lost renderer applies.
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        // The error fields are reset only for main-frame requests, so subresource requests in the
        // same load keep any recorded error.
        if (request.isForMainFrame) {
            Logger.debug("shouldInterceptRequest $url")
            webView.lastUrl = url
            webView.errorCode = null
            webView.requestId = null
        }
        webView.trackingListener?.let {
            val uri = Uri.parse(url)
            val isTrackingUrl = uri.isAbsolute &&
                (uri.scheme?.let { scheme -> UrlUtils.httpRegex.containsMatchIn(scheme) } ?: false) &&
                uri.host == "track"
            if (isTrackingUrl) {
                Logger.debug("Tracking: %s", url)
                (it.fragmentHolder as BaseWebFragment<*, *>).analyticsHolder.trackUrl(url)
            }
        }
        // Returning null lets WebView fetch every request itself; this method only observes.
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        Logger.debug("shouldOverrideUrlLoading $url")
        // With no navigationListener or fragment listener, result stays false and WebView loads
        // the URL normally.
        var result = false
        webView.navigationListener?.let { navigationListener ->
            val fragment = navigationListener.fragmentHolder as BaseWebFragment<*, *>
            fragment.listener?.let { listener ->
                val (parsed, type) = listener.parseUrl(url)
                val isSearch = type == 8
                fragment.retainState = isSearch
                fragment.binding?.swipeRefresh?.isEnabled = fragment.isEnabled && !isSearch
                // For type 17, the current back-forward entry's URL is logged together with the
                // list size and index, both as strings.
                if (type == 17) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.webView.copyBackForwardList()?.let { list ->
                            val index = list.currentIndex
                            list.getItemAtIndex(index)?.let { currentItem ->
                                currentItem.url?.let { currentUrl ->
                                    fragment.analyticsHolder.eventLogger.logEvent(
                                        "select_auth_way_from_web",
                                        "currentUrl" to currentUrl,
                                        "size" to list.size.toString(),
                                        "currentIndex" to index.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                if (!parsed) {
                    when (type) {
                        5 -> {
                            if (fragment.activity != null && fragment.isInternalUrl()) {
                                // For type 5, the callback query value is run as JavaScript, but
                                // only while the fragment is attached and isInternalUrl is true.
                                Uri.parse(url).getQueryParameter("callback")?.let { cb ->
                                    fragment.binding?.webView?.evaluateJavascript(cb, GalleryCallback(fragment))
                                }
                            }
                        }
                        22, 23 -> {
                            // Type 22 is the login path and 23 the other path. Login saves the
                            // current history index and loads redirectUrl if one is present.
                            val isLogin = type == 22
                            val uri = Uri.parse(url)
                            val redirectUrl = uri.getQueryParameter("redirectUrl")?.let { UrlUtils.normalizeUrl(it) }
                            val keepHistory = uri.getBooleanQueryParameter("keepHistory", false)
                            val replaceSource = uri.getBooleanQueryParameter("replaceSource", false)
                            fragment.binding?.let {
                                val previousWebView = it.webView
                                val cookies = fragment.sessionCookies
                                if (isLogin) {
                                    // Remember where the flow started so it can be unwound later
                                    cookies.saveIndexFromWebView(previousWebView)
                                    redirectUrl?.let { url -> previousWebView.loadUrl(url) }
                                } else {
                                    val savedIndex = cookies.savedIndex
                                    // The saved index is consumed here, so a later pass through
                                    // this branch cannot reuse it.
                                    cookies.savedIndex = null
                                    val webViewBackForwardList = previousWebView.copyBackForwardList()
                                    // With keepHistory true this branch does nothing: history is
                                    // left alone and no redirect is loaded.
                                    if (!keepHistory) {
                                        // For example, with savedIndex 2 and currentIndex 5, count
                                        // is 3; replaceSource raises it to 4, and
                                        // PostEditorState(6, 4) is added to history before the
                                        // redirect loads.
                                        if (savedIndex != null && webViewBackForwardList.currentIndex > savedIndex) {
                                            val count = webViewBackForwardList.currentIndex - savedIndex
                                            previousWebView.history.add(
                                                PostEditorState(webViewBackForwardList.currentIndex + 1, count + (if (replaceSource && count > 0) 1 else 0))
                                            )
                                            redirectUrl?.let { url -> previousWebView.loadUrl(url) }
                                        } else {
                                            // Without a usable saved index, the view is marked for
                                            // resetting and handled in onPageFinished. With no
                                            // redirect, a back press is dispatched instead while
                                            // the fragment is attached.
                                            previousWebView.isResetting = true
                                            previousWebView.lastTitle = previousWebView.url
                                            if (redirectUrl == null) {
                                                if (fragment.activity != null) {
                                                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                                                }
                                            } else {
                                                previousWebView.loadUrl(redirectUrl)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true stops WebView from loading the URL whenever parseUrl handled it
                // or the type is 5, 22 or 23, even if that branch did nothing because binding was
                // null.
                result = parsed || type == 5 || type == 22 || type == 23
            }
        }
        return result
    }
}
