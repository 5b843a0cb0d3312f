package com.cysaria.v3.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.v3.mvp.core.MvpView
import com.cysaria.v3.widgets.web.AppWebView
import web.WebDataSource

internal suspend fun observeWebViewState(
    fragment: BaseWebFragment<MvpView, WebDataSource>,
    webView: AppWebView
) {
    // Collects while at least CREATED, cancels below it, and restarts on return. It suspends until
    // DESTROYED.
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectWebViewState(webView, fragment)
    }
}
