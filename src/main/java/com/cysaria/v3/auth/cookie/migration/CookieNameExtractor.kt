/*
 * Returns the text before the first '=' of a trimmed segment, so " a=b=c" gives "a" and "flag"
 * gives "flag".
 */
package com.cysaria.v3.auth.cookie.migration

internal object CookieNameExtractor : (String) -> String? {
    override fun invoke(cookie: String): String? {
        return cookie.trim().split("=".toRegex(), limit = 2).getOrNull(0)
    }
}
