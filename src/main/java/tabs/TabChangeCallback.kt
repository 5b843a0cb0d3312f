package tabs

import android.webkit.WebView

/**
 * [kind] picks the use; 13 remembers where in a web view's history a sign-in form flow started, so
 * that closing the form can step back to it.
 */
class TabChangeCallback(val kind: Int, val value: Any?) {
    var savedIndex: Int? = null

    fun saveIndexFromWebView(webView: WebView) {
        savedIndex = webView.copyBackForwardList().currentIndex
    }
}
