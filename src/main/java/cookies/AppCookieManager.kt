/*
 * Reads and writes the site's cookies through the process-wide WebView CookieManager, all keyed on
 * one normalized site URL. Construction first runs the stored cookie migrations in list order,
 * each only when the saved version equals its starting version. After that, records parses the
 * jar's single cookie string for the site, and the add and delete calls write one cookie at a time
 * and then flush.
 */
package cookies

import android.content.Context
import android.webkit.CookieManager
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.auth.cookie.migration.CookieMigrations

/**
 * The site's cookies in the WebView cookie jar, which the web pages and the API calls share.
 * Pending cookie migrations run once, on construction.
 */
class AppCookieManager(context: Context) {

    private val manager: CookieManager = CookieManager.getInstance()

    private val siteUrl: String = UrlUtils.normalizeUrl("")

    init {
        val prefs = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
        for (migration in listOf(CookieMigrations.MIGRATION_0_1, CookieMigrations.MIGRATION_1_2)) {
            // The version is reread on each pass, so the version a first migration saves can let
            // the next one run in the same loop.
            if (prefs.getInt(PREF_VERSION, 0) != migration.from) continue
            val stored = prefs.all.filterKeys { it != PREF_VERSION }.mapValues { it.value.toString() }
            migration.migrate(stored, prefs.edit(), manager)
            prefs.edit().putInt(PREF_VERSION, migration.to).commit()
        }
    }

    /**
     * The cookies the jar holds for the site, by name.
     */
    val records: Map<String, CookieRecord>
        get() = manager.getCookie(siteUrl)
            ?.split(";")
            ?.mapNotNull { part ->
                val name = part.substringBefore('=').trim()
                if (name.isEmpty()) null
                else CookieRecord(name, part.substringAfter('=', "").trim(), part.trim())
            }
            ?.associateBy { it.name }
            ?: emptyMap()

    fun addCookie(cookies: List<CookieRecord>) {
        cookies.forEach { manager.setCookie(siteUrl, it.header) }
        manager.flush()
    }

    fun deleteCookies(names: List<String>) {
        // An empty value with an expiry in the past makes the jar drop the cookie.
        names.forEach { manager.setCookie(siteUrl, "$it=; expires=Thu, 01-Jan-1970 00:00:00 GMT") }
        manager.flush()
    }

    private companion object {
        const val STORAGE_NAME = "cookie_preferences"
        const val PREF_VERSION = "cookies_version"
    }
}
