/*
 * Passes image picker results to the web view's pending file chooser callback and turns retry
 * requests into a page reload.
 */
package com.cysaria.v3.ui.fragment

import android.net.Uri
import imagepicker.ImagePickCallback
import listeners.RetryListener

internal class FileChooserCallback(
    private val fragment: BaseWebFragment<*, *>
) : ImagePickCallback, RetryListener {

    @Suppress("UNCHECKED_CAST")
    override fun onImagesSelected(result: Any?) {
        val images = result as List<String>
        val webView = fragment.binding?.webView ?: return
        if (images.isNotEmpty()) {
            with(webView) {
                filePathCallback?.onReceiveValue(arrayOf(Uri.parse("file://" + images[0])))
            }
        } else {
            with(webView) {
                filePathCallback?.onReceiveValue(null)
            }
        }
        // Cleared so the callback is answered only once.
        webView.also { it.filePathCallback = null }
    }

    override fun onRetry() {
        fragment.reloadPage()
    }
}
