/*
 * Hosts a single SearchFragment under a toolbar. On first creation it builds the fragment's URL
 * from the configured "search" address, or "/search" when none is set. It appends the intent's
 * extraQuery string and adds the fragment under the tag "search"; after recreation the fragment
 * manager restores that fragment instead. The toolbar's add item shows only while the fragment
 * reports a special URL, and the app bar is hidden when onVisibilityChanged receives true.
 */
package com.cysaria.v3.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.commit
import com.cysaria.R
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.ui.common.PresenterActivity
import databinding.ActivitySearchBinding
import listener.ViewClickListener
import app.util.FragmentResultCallback
import app.util.SharedUtils
import com.cysaria.v3.mvp.core.MvpView

class SearchActivity : PresenterActivity<ActivitySearchBinding, Unit, MvpView, SearchPresenter>() {

    /**
     * Inflated on first access through viewBinding, which is in onCreate's setContentView; NONE
     * mode does no synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySearchBinding.inflate(layoutInflater) }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(viewBinding.root)

        viewBinding.searchToolbar.C(ViewClickListener(5, this))
        viewBinding.searchToolbar.s(R.menu.search)
        viewBinding.searchToolbar.H0 = FragmentResultCallback(25, this)
        // Only on fresh creation; on restore the saved fragment is already back under the "search"
        // tag, so adding again would duplicate it.
        if (b == null) {
            val searchPresenter = presenter as SearchPresenter
            val query = intent.getStringExtra("extraQuery")
            val addresses = searchPresenter.updateLogic.webAddresses
            val loc = addresses.getUrlByType("search")

            val addr = UrlUtils.normalizeUrl(loc ?: "/search")
            val url = SharedUtils.newBuilder(addr)

            if (!query.isNullOrEmpty()) {
                // Example: a normalized address A and query "q=cats" give "A?q=cats"; the query is
                // appended as given, with no encoding.
                url.append("?$query")
            }
            val textUrl = url.toString()
            val frameAdr = viewBinding.searchContainer.id
            val frame = SearchFragment().apply {
                arguments = bundleOf(
                    "argUrl" to textUrl
                )
            }
            supportFragmentManager.commit {
                add(frameAdr, frame, "search")
            }

        }
    }

    override fun onContentUpdated() {
        val menu = viewBinding.searchToolbar.menu

        val lastFragment = supportFragmentManager.findFragmentByTag("search") as? SearchFragment
        // The item is hidden when no fragment has the tag or the fragment reports false; if the
        // menu has no btn_add, nothing changes.
        menu.findItem(R.id.btn_add)?.isVisible = (lastFragment)?.isSpecialUrl() == true
    }

    override val viewBinding: ActivitySearchBinding
        get() = binding

    override fun onVisibilityChanged(visible: Boolean) {
        viewBinding.searchAppBar.isGone = visible
    }

    override fun shouldAdjustSoftInput(): Boolean = false

    override fun tryHandleUrl(viewId: Int, url: String): Boolean {
        // For view id 33 the URL is reported as unhandled and the base class is never asked.
        return if (viewId == 33) {
            false
        } else {
            super.tryHandleUrl(viewId, url)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
