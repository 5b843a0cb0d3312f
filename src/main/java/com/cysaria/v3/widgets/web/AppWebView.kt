package com.cysaria.v3.widgets.web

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
import filechooser.FileChooserDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import profile.GeneralAdapter
import tabs.TabListener
import webview.AppWebChromeClient
import webview.AppWebViewClient
import webview.FileChooserHost
import webview.RequestErrorState
import webview.RequestState
import webview.WebState

/**
 * WebView with JavaScript and DOM storage on, swipe-right history navigation, and a load-state
 * flow that starts at Loading.
 */
@SuppressLint("SetJavaScriptEnabled")
class AppWebView(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs), FileChooserHost {

    var job: GeneralAdapter? = null

    val history = mutableListOf<String>()

    val chromeClient = AppWebChromeClient()
    var isResetting = false
    var navigationListener: ChatDependencies? = null
    var errorListener: ErrorListener? = null

    var pendingUrl: String? = null
    var baseUrl: String? = null

    private var gestureDetector: GestureDetector? = null
    private var isGoingBack = false

    var lastUrl: String? = null
    var isLoading = false
    var loadFailed = false
    var lastTitle: String? = null
    var errorCode: Int? = null
    var zoomEnabled = true

    private val stateFlow = MutableStateFlow<RequestState>(WebState.Loading)
    val state = stateFlow.asStateFlow()

    init {
        val listener = object : GestureListener() {
            // Both checks run in the same call, so the second one sees the isGoingBack value just
            // set by the first.
            override fun onSwipeRight() {
                if (canGoBack() && !isGoingBack) {
                    isGoingBack = true
                    goBack()
                }
                if (canGoForward() && isGoingBack) {
                    goForward()
                    isGoingBack = false
                }
            }
        }

        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, Styleables.AppWebView)
            // This flag is not applied to settings here; zoom support and built-in zoom controls
            // are turned off below either way.
            zoomEnabled = typedArray.getBoolean(0, false)
            typedArray.recycle()
        } else {
            zoomEnabled = false
        }

        gestureDetector = GestureDetector(context, listener)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        this.setBackgroundColor(context.getColor(2131100496))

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

        // Force dark is configured only below API 33. Any throwable from the feature calls is
        // logged and not rethrown, so construction still completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    val nightModeFlags =
                        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightModeFlags) {
                        // The page is darkened only when system night mode is on; an undefined
                        // night mode counts as light.
                        Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            settings.setForceDark(WebSettings.FORCE_DARK_OFF)
                        }

                        Configuration.UI_MODE_NIGHT_YES -> {
                            settings.setForceDark(WebSettings.FORCE_DARK_ON)
                        }
                    }
                }
                // Limits darkening to the page's own dark theme instead of algorithmic darkening.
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
     * Clears references, then destroys the WebView. destroy() clears the listeners and callbacks
     * first, then calls this method.
     */
    fun releaseResources() {
        gestureDetector = null
        job = null
        super.destroy()
    }

    fun getCurrentState(): RequestState {
        return stateFlow.value
    }

    fun reloadPage() {
        // With no page loaded, pendingUrl is loaded, or an empty string if it is null. A page that
        // is loaded is reset only when its state is not Loaded.
        if (this.url == null) {
            this.loadUrl(pendingUrl ?: "")
        } else if (getCurrentState() != WebState.Loaded) {
            resetWebView()
        }
    }

    override fun destroy() {
        chromeClient.listener = null
        webChromeClient = null

        fileChooserDelegate = null
        navigationListener = null
        errorListener = null

        this.releaseResources()
    }

    fun resetWebView(): Boolean {
        Logger.logger.debug("onResetWebView")
        val backForwardList = copyBackForwardList()
        // Returns false only when the history is empty and a plain reload is done. E.g. at
        // currentIndex 3, goBackOrForward(-3) returns to the first entry. At index 0 the view only
        // scrolls to the top.
        return if (backForwardList.currentIndex < 0) {
            reload()
            false
        } else if (backForwardList.currentIndex > 0) {
            // Makes the next right swipe go forward instead of back.
            isGoingBack = true
            goBackOrForward(-backForwardList.currentIndex)
            isResetting = true
            navigationListener?.fragment?.showPreLoadingPage(url)
            stateFlow.value = WebState.Loading
            true
        } else {
            scrollTo(0, 0)
            true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, but its result is ignored, so the WebView still receives
        // all touches.
        gestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserDelegate: FileChooserDelegate? = null

    /**
     * Stored here even when there is no delegate; an existing delegate receives the same callback.
     */
    override fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
        fileChooserDelegate?.let {
            it.filePathCallback = callback
        }
    }

    override fun reload() {
        super.reload()
        // Checked after super.reload(): any error state becomes Loading, and every other state,
        // including Loaded, becomes Idle.
        val newState = when (getCurrentState()) {
            is RequestErrorState, WebState.Error -> WebState.Loading
            else -> WebState.Idle
        }
        stateFlow.value = newState
    }

    companion object {
        fun reportLoadError(requestUrl: String, httpCode: Int, userId: String) {
            Logger.logger.debug("Received error while loading url = $requestUrl, code $httpCode, id $userId")
            // Codes below 400 count as network failures. 429 and 403 have their own types, and
            // other codes of 400 and above use the generic HTTP type. Each is only logged, never
            // thrown.
            val ex = if (httpCode < 400) {
                WebViewNetworkException(requestUrl, httpCode)
            } else when (httpCode) {
                429 -> WebViewTooManyRequestsException(
                    userId, requestUrl, httpCode
                )

                403 -> WebViewForbiddenException(
                    userId, requestUrl, httpCode
                )

                else -> WebViewHttpException(userId, requestUrl, httpCode)
            }
            Logger.logger.errorThrowable(ex)
        }
    }
}
