/*
 * Base fragment that shows a page in a main AppWebView and cached preview HTML in a second web
 * view, with a presenter that is both a Presenter and a WebDataSource. onAttach picks up optional
 * host interfaces, and onViewCreated binds the layout, sets up swipe refresh, the user agent and
 * the listeners, and starts watching the web view's state. onActivityCreated then restores or
 * loads content, using the binding set just before. Back navigation uses the web view's own
 * history entries to skip extra steps and shows the target page's preview before going back.
 * onDestroyView destroys both web views and clears the binding.
 */
package com.cysaria.v3.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.PopupMenu
import androidx.fragment.app.a0_2
import androidx.lifecycle.lifecycleScope
import com.cysaria.R
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.mvp.core.MvpView
import com.cysaria.v3.mvp.core.Presenter
import com.cysaria.v3.widgets.web.AppWebView
import databinding.WebFragmentBinding
import chat.ChatDependencies
import config.NetworkConfig
import events.WebEventHandler
import tabs.TabChangeCallback
import profile.GeneralAdapter
import app.wrap.TaggedDelegate
import webview.RequestErrorState
import webview.RequestState
import listeners.ClickHandler
import web.WebDataSource
import kotlinx.coroutines.launch

abstract class BaseWebFragment<V : MvpView, T> :
    BaseFragment<V, T>() where T : WebDataSource, T : Presenter<V> {

    var listener: FragmentMarker? = null
    var hostCallbacks: ProgressListener? = null
    var actionBarHeight: Int = 0
    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    var binding: WebFragmentBinding? = null

    /**
     * Must be assigned before onViewCreated, which reads userAgent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAgentHolder: NetworkConfig

    /** Set while a search page is open: its state is kept and pull to refresh is off. */
    var retainState = false

    val sessionCookies = TabChangeCallback(13, false)

    val isEnabled = true

    private val webEventHandler = WebEventHandler(15, this)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    val fileChooserLauncher = registerForActivityResult(
        a0_2(1), FileChooserCallback(this)
    )

    private val navigationHandler = ChatDependencies(14, this)

    /**
     * Null before the view exists and after it is destroyed, which makes reloadPage and
     * loadContent no-ops then.
     */
    protected val webView: AppWebView?
        get() = binding?.webView

    fun reloadPage() {
        webView?.reload()
    }

    open fun loadContent() {
        webView?.reloadPage()
    }

    /**
     * Asks the presenter for cached HTML for the URL. If there is some, it shows that HTML in the
     * second web view with no base or history URL. If not, only the progress indicator is visible.
     */
    open fun showPreLoadingPage(url: String) {
        val preloadingPage = presenter.getPreLoadingPage(url)
        binding?.webLoad?.apply {
            if (preloadingPage != null) {
                webLoadProgress.visibility = View.GONE
                webLoadWebView.visibility = View.VISIBLE
                webLoadWebView.loadDataWithBaseURL(
                    null,
                    preloadingPage,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                webLoadProgress.visibility = View.VISIBLE
                webLoadWebView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false when there is no binding; otherwise the result comes from resetWebView.
     */
    open fun canGoBack(): Boolean {
        return webView?.resetWebView() ?: false
    }

    /**
     * The menu appears only when a URL is loaded, and the listener keeps the URL as it was when
     * the menu opened.
     */
    open fun showPopupMenu(anchor: View) {
        val uriString = binding?.webView?.url
        if (!uriString.isNullOrEmpty()) {
            PopupMenu(requireContext(), anchor).apply {
                inflate(R.menu.page)
                setOnMenuItemClickListener(
                    OpenInBrowserMenuListener(uriString, this@BaseWebFragment)
                )
                show()
            }
        }
    }

    open fun goBackInHistory(): Boolean {
        return binding?.let {
            val webView = it.webView

            // pendingUrl is set to baseUrl2 in onViewCreated, so a finished or failed load of that
            // same URL reports that nothing was handled.
            if ((webView.currentState == RequestState.LOADED ||
                        webView.currentState is RequestErrorState) &&
                webView.pendingUrl == webView.url
            ) {
                false
            } else {
                // After a failed load, back only sets isLoading and counts as handled, with no
                // navigation.
                if (!webView.loadFailed) {
                    // The copy is a snapshot, so the indices below still refer to the list as it
                    // was before the goBack calls in the loop.
                    val webBackForwardList = webView.copyBackForwardList()
                    val currentIndex = webBackForwardList.currentIndex
                    var offset = 1

                    // Step back over the extra entries recorded for the current index
                    val webEntry = webView.history.firstOrNull { it.index == currentIndex }
                        ?.also { webView.history.remove(it) }

                    if (webEntry != null) {
                        // Each extra step goes back once and widens the offset. For example,
                        // currentIndex 5 with backSteps 2 makes two goBack calls and offset 3, so
                        // the target is index 2. The returns here leave goBackInHistory itself,
                        // because let is inline.
                        for (i in 0 until webEntry.backSteps) {
                            offset++
                            if (webView.canGoBack()) {
                                webView.goBack()
                            } else {
                                return false
                            }
                        }
                    }

                    val previousIndex = currentIndex - offset
                    // An offset that runs past the start of the snapshot ends the method with
                    // false before the final goBack.
                    if (previousIndex < 0 || previousIndex >= webBackForwardList.size) {
                        return false
                    }

                    webBackForwardList
                        .getItemAtIndex(previousIndex)
                        .url
                        ?.let {
                            // The preview for the destination URL is requested before the final
                            // goBack.
                            webView.navigationListener?.let { listener ->
                                (listener.target as BaseWebFragment<*, *>).showPreLoadingPage(it)
                            }
                        }

                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        return false
                    }
                } else {
                    webView.isLoading = true
                }

                true
            }
        } ?: false
    }

    open fun getCurrentUrl(): String? {
        return getWebViewUrl()
    }

    open val baseUrl2: String?
        get() = presenter.baseUrl

    /**
     * State is chosen in this order: the saved Bundle, then the presenter's stored state, then a
     * reload when logged in, and loadContent only when none of these apply.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            binding?.webView?.restoreState(savedInstanceState)
        } else if (presenter.state != null) {
            binding?.webView?.restoreState(presenter.state!!)
        } else if (presenter.isLoggedIn) {
            binding?.webView?.reloadPage()
        } else {
            loadContent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each cast yields null when the host activity does not implement that interface.
        listener = context as? FragmentMarker
        hostCallbacks = context as? ProgressListener
        with(context.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))) {
            // Holds -1 when the theme does not resolve actionBarSize; the TypedArray is recycled
            // straight after.
            actionBarHeight = getDimensionPixelSize(0, -1)
            recycle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance, and with it its fields and presenter, survives configuration
        // changes while its view is rebuilt.
        retainInstance = true
    }

    /**
     * Both web views are destroyed while the binding still reaches them; nulling it afterwards
     * turns later binding calls into no-ops.
     */
    override fun onDestroyView() {
        binding?.apply {
            webView?.apply {
                destroy()
            }
            webLoad.apply {
                webLoadWebView.destroy()
            }
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        hostCallbacks = null
        super.onDetach()
    }

    override fun onPause() {
        binding?.apply {
            webLoad.webLoadWebView.onPause()
            webView.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            webView.onResume()
            webLoad.webLoadWebView.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This Bundle is the first source onActivityCreated restores from.
        binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WebFragmentBinding.bind(view)
        with(binding!!) {
            with(swipeRefresh) {
                setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_colors)
                // Despite the names, both values are pixel positions: the start and end offsets of
                // the refresh indicator.
                val density = swipeRefresh.resources.getDimensionPixelSize(
                    R.dimen.swipe_refresh_layout_progress_start_position_dip
                )
                val touchSlop = swipeRefresh.resources.getDimensionPixelSize(
                    R.dimen.swipe_refresh_layout_progress_refresh_distance
                )
                setProgressViewOffset(false, density, touchSlop)
                setOnRefreshListener(FileChooserCallback(this@BaseWebFragment))
            }
            with(webView) {
                settings.apply {
                    // Appends the configured agent to the WebView default, separated by a space.
                    userAgentString = "$userAgentString ${userAgentHolder.userAgent}"
                }
                pendingUrl = baseUrl2
                // The same handler serves as both navigation and tracking listener;
                // goBackInHistory reaches this fragment through its target.
                navigationListener = navigationHandler
                trackingListener = navigationHandler
                errorListener = webEventHandler
                fileChooserDelegate = TaggedDelegate(16, this@BaseWebFragment)
                chromeClient.listener = this
                job = GeneralAdapter(17, this@BaseWebFragment)
                // The observation runs in the view lifecycle scope, so it is cancelled when the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    observeWebViewState(this@BaseWebFragment, this@with)
                }
            }
            with(webLoad.webLoadWebView) {
                // The preview view never goes to the network; it only reads the cache.
                settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
                showPreLoadingPage(baseUrl2 ?: "")
            }
            itemBinding.retryButton.setOnClickListener(ClickHandler(8, this@BaseWebFragment))
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_web

    fun getWebViewUrl(): String? {
        return binding?.webView?.url
    }

    /**
     * Checks the loaded URL, or baseUrl2 when that URL is null or empty. The result is false when
     * both are missing; otherwise it is the negation of UrlUtils.isExternalUrl.
     */
    fun isInternalUrl(): Boolean {
        val webViewUrl = binding?.webView?.url.takeIf {
            it.isNullOrEmpty().not()
        } ?: baseUrl2
        return webViewUrl.takeUnless {
            it.isNullOrEmpty()
        }?.let { url ->
            !UrlUtils.isExternalUrl(Uri.parse(url))
        } ?: false
    }
}
