/*
 * Shows the page given by its "url" argument and tells the activity whether the loaded page is
 * external or matches a special marker.
 */
package com.cysaria.v3.url

import android.net.Uri
import com.cysaria.R
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.ui.fragment.BaseWebFragment
import views.CustomUrlView as PostNavigationController
import presenters.CustomUrlPresenter

open class WebPageFragment : BaseWebFragment<PostNavigationController, CustomUrlPresenter>(), PostNavigationController {

    override fun isSpecialUrl(): Boolean {
        // Without a context the resources lookup below cannot run, so a detached fragment answers
        // false.
        context ?: return false
        val webUrl = binding?.webView?.url
        return if (webUrl.isNullOrEmpty()) {
            false
        } else {
            // Example: a URL containing any entry of special_url_markers counts as special even
            // when it is not external.
            UrlUtils.isExternalUrl(Uri.parse(webUrl))  ||
                resources.getStringArray(R.array.special_url_markers).any { specialUrl ->
                    webUrl.contains(specialUrl)
                }
        }
    }

    final override fun stopLoading() {
        binding?.webView?.stopLoading()
    }

    final override fun reloadPage(forceReload: Boolean) {

        binding?.webView?.apply {
            clearCache(true)
            reload()
        }

    }

    final override fun clearWebCache() {
        binding?.webView?.reloadPage()
    }

    final override fun isTitleVisible() = true

    /**
     * Falls back to a fixed address when no "url" argument was set; url returns the same value.
     */
    override val baseUrl2: String
        get() {
            return arguments?.getString("url") ?: "https://www.portal.example/"
        }

    override val url: String?
        get() = baseUrl2

    companion object {
        /**
         * The activity looks up a restored fragment by this tag.
         */
        const val TAG = "custom_url"
    }

}
