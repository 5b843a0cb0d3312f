package html

import android.text.Html
import android.text.Spanned

/**
 * Parses the site's message HTML into styled text (API 24 and up).
 */
object HtmlParser {
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
