/*
 * Maps a web request state onto the fragment's views. It decides which of the web view, loading
 * layout and error layout is visible, whether pull-to-refresh is enabled, and whether the error
 * text and retry button show. It acts only while the fragment still has a binding and otherwise
 * returns at once.
 */
package com.cysaria.v3.ui.fragment

import android.view.View
import com.cysaria.R
import logging.Logger
import webview.RequestErrorState
import webview.RequestState

internal fun applyWebViewState(
    fragment: BaseWebFragment<*, *>,
    state: RequestState
) {
    Logger.info("Apply WebView state $state")
    val binding = fragment.binding ?: return
    val webView = binding.webView
    with(webView) {
        // Scrollbars are turned off only during LOADING and turned back on for every other state.
        isHorizontalScrollBarEnabled = state != RequestState.LOADING
        isVerticalScrollBarEnabled = state != RequestState.LOADING
    }
    val loadBinding = binding.webLoad
    val itemBinding = binding.itemBinding
    val swipeLayout = binding.swipeRefresh
    val loadLayout = loadBinding.loadingLayout
    val errorLayout = itemBinding.errorLayout
    when (state) {
        RequestState.IDLE -> {
            // IDLE, LOADING and REFRESHING notify the host activity through
            // refreshActivityContent; LOADED and error states do not.
            fragment.refreshActivityContent()
            swipeLayout.isRefreshing = false
            swipeLayout.setEnabled(false)
            webView.setVisibility(View.GONE)
            loadLayout.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        }

        RequestState.LOADING -> {
            fragment.refreshActivityContent()
            webView.setVisibility(View.GONE)
            loadLayout.setVisibility(View.VISIBLE)
            errorLayout.setVisibility(View.GONE)
        }

        // LOADED leaves the swipe layout untouched, so its enabled and refreshing flags stay as
        // the previous state set them.
        RequestState.LOADED -> {
            webView.setVisibility(View.VISIBLE)
            loadLayout.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        }

        RequestState.REFRESHING -> {
            fragment.refreshActivityContent()
            // Pull-to-refresh stays usable only when the fragment is enabled and not retaining
            // state. isRefreshing is reset so the spinner stops.
            val isEnabled = fragment.isEnabled && !fragment.retainState
            swipeLayout.isRefreshing = false
            swipeLayout.setEnabled(isEnabled)
            webView.setVisibility(View.VISIBLE)
            loadLayout.setVisibility(View.GONE)
            errorLayout.setVisibility(View.GONE)
        }

        is RequestErrorState -> {
            val isEnabled = fragment.isEnabled && !fragment.retainState
            swipeLayout.isRefreshing = false
            swipeLayout.setEnabled(isEnabled)
            webView.setVisibility(View.GONE)
            loadLayout.setVisibility(View.GONE)
            errorLayout.setVisibility(View.VISIBLE)
            val entryId = state.requestId
            // A null or empty requestId hides both the error text and the retry button, leaving
            // only the error layout.
            val isEntryVisible = !entryId.isNullOrEmpty()
            with(itemBinding.errorText) {
                setVisibility(if (isEntryVisible) View.VISIBLE else View.GONE)
                text = entryId?.let {
                    fragment.getString(R.string.web_request_error, it)
                }
            }
            with(itemBinding.retryButton) {
                setVisibility(if (isEntryVisible) View.VISIBLE else View.GONE)
                // The retry button calls reloadPage on the fragment.
                setOnClickListener { fragment.reloadPage() }
            }
        }

        else -> {}
    }
}
