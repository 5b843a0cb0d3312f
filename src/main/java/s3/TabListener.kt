package s3

import android.webkit.WebView

/** What the web view's chrome client draws the default video poster from: the web view itself. */
class TabListener(val webView: WebView)
