/*
 * Hosts a web page whose start address comes from the "argUrl" argument and reloads it whenever
 * the view model's authorization flow emits. Back presses step through web history before the
 * activity finishes.
 */
package com.cysaria.v3.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.addCallback
import com.cysaria.v3.UseCaseProvider
import com.cysaria.v3.url.WebPageFragment
import com.cysaria.v3.widgets.web.AppWebView
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.cysaria.v3.ui.common.factoryOf as ViewModelFactory

class SearchFragment : WebPageFragment() {

    @Inject
    lateinit var viewModelProvider: UseCaseProvider

    /**
     * Built lazily, so viewModelProvider must be injected first, and it must return a
     * SearchViewModel or the cast throws.
     */
    private val viewModel: SearchViewModel by viewModels {
        ViewModelFactory {
            viewModelProvider.get() as SearchViewModel
        }
    }

    override fun isSpecialUrl(): Boolean {
        if (super.isSpecialUrl()) return true

        (binding?.webView as AppWebView?)?.let {
            // A search results page counts as special.
            it.url?.let { url ->
                if (url.isNotEmpty()) {
                    // For example, "/a/search?text=cats" gives segments ["a","search"] and a text
                    // value, so it returns true; "text=" also counts because the value is empty
                    // rather than null.
                    with(Uri.parse(url)) {
                        if (pathSegments.contains("search") && getQueryParameter("text") != null) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override val baseUrl2: String get() {
        // Throws if the argument is missing.
        return requireNotNull(arguments?.getString("argUrl"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback {
            val webView = binding?.webView as AppWebView?
            if (webView != null && webView.canGoBack()) {
                (binding?.webView as AppWebView?)?.goBack()
            } else {
                activity?.finish()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished reload when a newer authorization value arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.authorized.collectLatest { reloadPage(it) }
            }
        }
    }
}
