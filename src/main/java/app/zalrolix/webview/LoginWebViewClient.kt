/*
 * Watches page starts in the Yandex login web view. A URL matching the finish prefix sets an OK
 * result built from the parsed URL and closes the activity; any other URL goes on loading
 * normally.
 */
package app.zalrolix.webview

import android.app.Activity.RESULT_OK
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.authsdk.internal.WebViewLoginActivity

class LoginWebViewClient(val activity: WebViewLoginActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        val bundleHolder = activity.b
        val authCenter = activity.c
        val options = bundleHolder.d

        // A plain prefix test on the formatted string, so extra query parameters after the prefix
        // still match.
        if (url.startsWith(java.lang.String.format(
                "https://yx%s.%s/auth/finish?platform=android",
                *arrayOf<Any>(authCenter.b, authCenter.d)))
        ) {
            activity.setResult(RESULT_OK, activity.b.q(Uri.parse(url)))
            activity.finish()
        } else {
            super.onPageStarted(view, url, favicon)
        }
    }
}
