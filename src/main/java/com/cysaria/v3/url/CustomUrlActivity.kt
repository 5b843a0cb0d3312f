/*
 * Hosts one WebPageFragment for the URL in the intent, under a custom toolbar whose buttons follow
 * the current page and login state. onCreate sets up edge-to-edge insets, routes every toolbar
 * click to one handler, reuses or adds the fragment, and collects authorization changes from
 * CustomUrlViewModel, each of which reloads the page. Back presses try the fragment's page history
 * before the activity's own back handling. onContentUpdated rebuilds the toolbar, while onProgress
 * and tryHandleUrl drive viewTranslatorY.
 */
package com.cysaria.v3.url

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.os.Bundle
import android.view.View
import navigation.ToolbarScrollHandler as ViewTranslator
import com.cysaria.R
import com.cysaria.v3.UseCaseProvider
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.ui.fragment.ProgressListener
import com.cysaria.v3.ui.common.factoryOf as ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import databinding.ActivityCustomUrlBinding
import android.content.Context
import android.content.Intent
import com.cysaria.v3.mvp.core.MvpView

class CustomUrlActivity : PresenterActivity<ActivityCustomUrlBinding, Unit, MvpView, AuthPresenter<MvpView>>(), ProgressListener {

    private val binding by lazy { ActivityCustomUrlBinding.inflate(layoutInflater) }

    /**
     * The factory reads viewModelProvider only when the ViewModel is first requested, which here
     * happens inside the coroutine started in onCreate.
     */
    private val viewModelDelegate = viewModels<CustomUrlViewModel> {
        ViewModelFactory { viewModelProvider.get() as CustomUrlViewModel }
    }

    /**
     * Must be assigned before that first request, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: UseCaseProvider
    /**
     * Set in onCreate, so onProgress or tryHandleUrl called before then would throw.
     */
    lateinit var viewTranslatorY: ViewTranslator

    private var fragment: WebPageFragment? = null

    companion object {
        const val INITIAL_STATE = 0

        /** The screen for [url]; a modal one closes with its navigation button, whatever the page history. */
        fun createIntent(context: Context, url: String, isModal: Boolean): Intent =
            Intent(context, CustomUrlActivity::class.java)
                .putExtra("EXTRA_URL", url)
                .putExtra("IS_MODAL", isModal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        var currentPaddingBottom = 0
        var appliedInsetBottom = 0
        // Keeps the root's first non-zero bottom padding, adds the bottom inset to it and zeroes
        // the other sides. The bottom bar and keyboard height is removed from the insets passed
        // to children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val padding = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
            // Example: a layout padding of 16 and a 48 bar inset give padding 64, and a later 300
            // keyboard inset gives 316. With a layout padding of 0, the value is recomputed on
            // each call as 48-48=0.
            if (currentPaddingBottom == 0) {
                currentPaddingBottom = view.paddingBottom - appliedInsetBottom
            }
            appliedInsetBottom = padding
            view.updatePadding(0, 0, 0, currentPaddingBottom + padding)
            windowInsets.inset(0, 0, 0, padding)
        }

        with(viewBinding.toolbar) {

            // Built with the toolbar and the negated sub-toolbar height; onProgress feeds it load
            // progress and tryHandleUrl resets it.
            viewTranslatorY = ViewTranslator(customUrlToolbar, -resources.getDimension(R.dimen.sub_toolbar_height))
            urlToolbarNavigation.setOnClickListener(onToolbarClick)
            urlToolbarAdd.setOnClickListener(onToolbarClick)
            urlToolbarSearch.setOnClickListener(onToolbarClick)
            urlToolbarShare.setOnClickListener(onToolbarClick)
            urlToolbarMore.setOnClickListener(onToolbarClick)
        }

        // After recreation the fragment manager has already restored the fragment under TAG, so
        // adding a new one would put a second fragment in the container.
        val webPageFragment = supportFragmentManager.findFragmentByTag(WebPageFragment.TAG) as WebPageFragment?
        if (webPageFragment == null) {
            // Only checked when no fragment was restored; intents built by createIntent always
            // carry this extra.
            val url = intent.getStringExtra("EXTRA_URL")
                ?: throw RuntimeException("CustomUrlActivity intent was created in wrong way. Use available static method in class.")
            val fragment = WebPageFragment()
            fragment.arguments = bundleOf("url" to url)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, fragment, WebPageFragment.TAG)
                // Does not throw if the activity state has already been saved, at the cost of
                // possibly losing the transaction.
                commitAllowingStateLoss()
            }
            this.fragment = fragment
        } else {
            this.fragment = webPageFragment
        }

        lifecycleScope.launch {
            // Runs the collection until the activity is destroyed; each emitted value reloads the
            // page with its cache cleared.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelDelegate.value.authorizedFlow.collectLatest { isLoggedIn ->
                    fragment?.reloadPage(isLoggedIn)
                }
            }
        }

    }

    override val viewBinding get() = binding

    override fun onBackPressed() {
        // A true stateSubject is set back to false on every back press, before page history is
        // consulted.
        if (stateSubject.value) {
            stateSubject.onNext(false)
        }

        val webFragment = fragment
        // The activity's own back handling runs only when there is no fragment or goBackInHistory
        // returns false.
        if (webFragment == null || !webFragment.goBackInHistory()) {
            super.onBackPressed()
        }
    }

    private val onToolbarClick: (View) -> Unit = {
        when(it.id) {
            // A modal screen calls the superclass directly, skipping page history and the
            // stateSubject reset; otherwise the button behaves like the back key.
            R.id.url_toolbar_navigation -> if (intent?.getBooleanExtra("IS_MODAL", false) == true) super.onBackPressed() else onBackPressed()
            R.id.url_toolbar_add -> showAddContentDialog()
            R.id.url_toolbar_search -> openSearch("customPage", null)
            R.id.url_toolbar_share -> {
                fragment?.getWebViewUrl()?.let {
                    shareText(it)
                }
            }
            R.id.url_toolbar_more -> fragment?.showPopupMenu(it)
            else -> Unit
        }
    }

    override fun onContentUpdated() {
        val webFragment = fragment
        val isLoggedIn = (presenter as AuthPresenter<*>).isLoggedIn()
        val isInternalUrl = webFragment != null && webFragment.isInternalUrl()
        // Each extra defaults to true, so a missing extra leaves only the page conditions.
        // Example: on an internal page while logged in, search and add are hidden, more is shown
        // and the navigation icon becomes the hamburger.
        val isShareEnabled = (intent?.getBooleanExtra("EXTRA_SHARE_ENABLED", true) ?: true) && (fragment?.isSpecialUrl() == true)
        val isSearchEnabled = (intent?.getBooleanExtra("EXTRA_SEARCH_ENABLED", true) ?: true) && !isInternalUrl
        val isAddEnabled = (intent?.getBooleanExtra("EXTRA_ADD_POST_ENABLED", true) ?: true) && isLoggedIn && !isInternalUrl

        with(viewBinding.toolbar) {

            urlToolbarMore.isVisible = isInternalUrl
            urlToolbarShare.isVisible = isShareEnabled
            urlToolbarSearch.isVisible = isSearchEnabled
            urlToolbarAdd.isVisible = isAddEnabled
            // Hidden when share, search and add are all hidden.
            urlToolbarActionLayout.isVisible = isShareEnabled || isSearchEnabled || isAddEnabled
            urlToolbarNavigation.isVisible = true

            urlToolbarNavigation.setImageResource(if (isLoggedIn && isInternalUrl) R.drawable.ic_ui_hamburger else R.drawable.ic_nav_arrow_left)
        }
    }

    override fun onVisibilityChanged(isFullscreen: Boolean) {
        viewBinding.toolbar.customUrlToolbar.isGone = isFullscreen
    }

    override fun tryHandleUrl(action: Int, url: String): Boolean {
        val isHandled = super.tryHandleUrl(action, url)
        if (!isHandled) {
            // Only URLs the superclass leaves unhandled reset viewTranslatorY; the result is
            // passed back unchanged.
            viewTranslatorY.reset()
        }
        return isHandled
    }

    override fun onProgress(url: String, progress: Float) {
        viewTranslatorY.translate(progress)
    }

}
