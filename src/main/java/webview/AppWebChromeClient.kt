/*
 * Chrome client with two optional settable hooks. It decodes a default video poster using the
 * resources of the TabListener's web view, and hands file-chooser callbacks to a FileChooserHost.
 * With posterProvider null, no poster bitmap is returned.
 */
package webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import com.cysaria.v3.widgets.web.AppWebView
import s3.TabListener

class AppWebChromeClient : WebChromeClient() {
    var listener: FileChooserHost? = null
    var posterProvider: TabListener? = null

    override fun getDefaultVideoPoster(): Bitmap? = posterProvider?.let {
        // The cast throws ClassCastException if the provider's webView is not an AppWebView.
        BitmapFactory.decodeResource((it.webView as AppWebView).resources, R.drawable.default_video_cover)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        listener?.setFilePathCallback(filePathCallback)
        // Returning true tells WebView the chooser is handled here, so any result must come
        // through the listener that received the callback.
        return true
    }
}
