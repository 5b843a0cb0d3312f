/*
 * Collects the web view's state flow into applyWebViewState. Any upstream error is logged, after
 * which collection ends, and a newer state cancels handling of the older one.
 */
package com.cysaria.v3.ui.fragment

import com.cysaria.v3.widgets.web.AppWebView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectWebViewState(
    webView: AppWebView,
    fragment: BaseWebFragment<*, *>
) {
    webView.state
        .catch { logFlowError(it) }
        .collectLatest { applyWebViewState(fragment, it) }
}
