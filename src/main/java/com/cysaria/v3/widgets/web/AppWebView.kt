/*
 * WebView for app pages with JavaScript and DOM storage on, its own web and chrome clients, and a
 * gesture detector fed by every touch. A right fling steps back through history, the next one
 * steps forward again, and scrolls go to GestureListener. Page progress is published in stateFlow,
 * which reload and resetWebView move to LOADING or IDLE. File chooser requests are stored and
 * passed to the current delegate, and destroy clears listeners before the base WebView is
 * destroyed.
 */
package com.cysaria.v3.widgets.web

import com.cysaria.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.gesture.GestureListener
import logging.Logger
import chat.ChatDependencies
import com.cysaria.Styleables
import errors.ErrorListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs
import profile.GeneralAdapter
import s3.TabListener
import shared.FileChooserListener
import webview.AppWebChromeClient
import webview.AppWebViewClient
import webview.FileChooserHost
import webview.RequestErrorState
import webview.PostEditorState
import webview.RequestState

@SuppressLint("SetJavaScriptEnabled")
class AppWebView(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs), FileChooserHost {

    var job: GeneralAdapter? = null

    val history = mutableListOf<PostEditorState>()

    val chromeClient = AppWebChromeClient()
    var isResetting = false
    var navigationListener: ChatDependencies? = null
    var errorListener: ErrorListener? = null

    var pendingUrl: String? = null
    var baseUrl: String? = null

    private var gestureDetector: GestureDetector? = null
    var isGoingBack = false

    var lastUrl: String? = null
    var isLoading = false
    var loadFailed = false
    var lastTitle: String? = null
    var errorCode: Int? = null
    var requestId: String? = null
    var zoomEnabled = true
    var trackingListener: ChatDependencies? = null

    /**
     * Starts as LOADING; reload and resetWebView write it, and state exposes it read-only.
     */
    val stateFlow = MutableStateFlow<RequestState>(RequestState.LOADING)
    val state = stateFlow.asStateFlow()

    init {
        // Scrolls go to the host through GestureListener's web view kind; a fling to the right is
        // the swipe.
        val scrollListener = GestureListener(2, this)
        val listener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = scrollListener.onDown(e)

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
                scrollListener.onScroll(e1, e2, distanceX, distanceY)

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling counts as a right swipe when it moves further right than it moves
                // vertically, with positive x velocity. For example, 200 px right and 50 px down
                // qualifies, but 40 px right and 100 px down does not. Returning false leaves the
                // fling unconsumed.
                if (e1 != null && e2.x - e1.x > abs(e2.y - e1.y) && velocityX > 0) {
                    onSwipeRight()
                }
                return false
            }

            // At most one of the checks acts per call; the second runs only when the first did not.
            fun onSwipeRight() {
                // Swipes alternate through isGoingBack: the first one goes back and sets it, the
                // next goes forward and clears it. When neither step is possible, nothing happens.
                if (canGoBack() && !isGoingBack) {
                    isGoingBack = true
                    goBack()
                } else if (canGoForward() && isGoingBack) {
                    goForward()
                    isGoingBack = false
                }
            }
        }

        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, Styleables.AppWebView)
            // Zoom flag from the view's attributes, false when absent; the settings below turn
            // built-in zoom off regardless.
            zoomEnabled = typedArray.getBoolean(0, false)
            typedArray.recycle()
        } else {
            zoomEnabled = false
        }

        gestureDetector = GestureDetector(context, listener)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        this.setBackgroundColor(context.getColor(R.color.web_view_background))

        settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            domStorageEnabled = true

            builtInZoomControls = false
            setSupportZoom(false)
        }

        webViewClient = AppWebViewClient(this)
        chromeClient.posterProvider = TabListener(this)
        webChromeClient = chromeClient

        // Force dark is set here only below API 33, following the system night mode. Any throwable
        // is logged, so construction still finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    val nightModeFlags =
                        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            settings.setForceDark(WebSettings.FORCE_DARK_OFF)
                        }

                        Configuration.UI_MODE_NIGHT_YES -> {
                            settings.setForceDark(WebSettings.FORCE_DARK_ON)
                        }
                    }
                }
                // Limits darkening to the page's own dark theme rather than algorithmic darkening.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettingsCompat.setForceDarkStrategy(
                        settings,
                        WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                    )
                }
            } catch (e: Throwable) {
                Logger.logger.errorThrowable(e)
            }
        }
    }

    /**
     * Dropping the detector stops onTouchEvent from feeding gestures, and job is released before
     * the base WebView is destroyed.
     */
    fun releaseResources() {
        gestureDetector = null
        job = null
        super.destroy()
    }

    val currentState: RequestState
        get() = stateFlow.value

    /**
     * With no URL loaded yet, it loads pendingUrl, falling back to an empty string. A page already
     * LOADED is left alone, and any other state goes through resetWebView.
     */
    fun reloadPage() {
        if (this.url == null) {
            this.loadUrl(pendingUrl ?: "")
        } else if (currentState != RequestState.LOADED) {
            resetWebView()
        }
    }

    /** A new page was loaded over the history: the extra back steps recorded for it no longer hold. */
    fun notifyHistoryChanged() {
        history.clear()
    }

    /**
     * Listeners and the chrome client are detached first, then releaseResources performs the base
     * destroy.
     */
    override fun destroy() {
        chromeClient.listener = null
        webChromeClient = null

        fileChooserDelegate = null
        navigationListener = null
        errorListener = null

        this.releaseResources()
    }

    /**
     * Returns false only when history is empty, after a plain reload. Otherwise it jumps to the
     * first history entry: at currentIndex 3 the step is -3, which lands on index 0. It then sets
     * isGoingBack and isResetting, shows the pre-loading page with the URL of that moment and sets
     * state to LOADING. At index 0 it only scrolls to the top.
     */
    fun resetWebView(): Boolean {
        Logger.logger.debug("onResetWebView")
        val backForwardList = copyBackForwardList()
        return if (backForwardList.currentIndex < 0) {
            reload()
            false
        } else if (backForwardList.currentIndex > 0) {
            isGoingBack = true
            goBackOrForward(-backForwardList.currentIndex)
            isResetting = true
            navigationListener?.fragment?.showPreLoadingPage(url ?: "")
            stateFlow.value = RequestState.LOADING
            true
        } else {
            scrollTo(0, 0)
            true
        }
    }

    /**
     * The detector sees every event, but its result is ignored, so the base WebView always handles
     * the touch too.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserDelegate: FileChooserListener? = null

    /**
     * Stored here even when there is no delegate; an existing delegate opens the file chooser for it.
     */
    override fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
        fileChooserDelegate?.let {
            it.openFileChooser(callback)
        }
    }

    /**
     * After a reload, an error state becomes LOADING and any other state becomes IDLE, so a page
     * that was LOADED reads as IDLE.
     */
    override fun reload() {
        super.reload()
        val newState = when (currentState) {
            is RequestErrorState -> RequestState.LOADING
            else -> RequestState.IDLE
        }
        stateFlow.value = newState
    }

    companion object {
        /**
         * Picks an exception by status code and only logs it; nothing is thrown. Any code under
         * 400 is a network error, 429 and 403 get their own types, and other codes such as 404 or
         * 500 become a general HTTP exception.
         */
        fun reportLoadError(requestUrl: String, httpCode: Int, requestId: String?) {
            Logger.logger.debug("Received error while loading url = $requestUrl, code $httpCode, id $requestId")
            val ex = if (httpCode < 400) {
                WebViewNetworkException(requestUrl, httpCode)
            } else when (httpCode) {
                429 -> WebViewTooManyRequestsException(
                    requestId, requestUrl, httpCode
                )

                403 -> WebViewForbiddenException(
                    requestId, requestUrl, httpCode
                )

                else -> WebViewHttpException(requestId, requestUrl, httpCode)
            }
            Logger.logger.errorThrowable(ex)
        }
    }
}
