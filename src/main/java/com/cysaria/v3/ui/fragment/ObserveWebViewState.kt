/*
 * Collects web view state while the fragment is at least CREATED, restarting collection if it
 * returns to that state. It suspends until the lifecycle is destroyed.
 */
package com.cysaria.v3.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.v3.widgets.web.AppWebView

internal suspend fun observeWebViewState(
    fragment: BaseWebFragment<*, *>,
    webView: AppWebView
) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectWebViewState(webView, fragment)
    }
}
