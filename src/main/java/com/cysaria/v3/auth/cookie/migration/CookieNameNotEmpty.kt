/*
 * Drops empty cookie segments, testing the raw, untrimmed string.
 */
package com.cysaria.v3.auth.cookie.migration

internal object CookieNameNotEmpty : (String) -> Boolean {
    override fun invoke(cookie: String): Boolean {
        return cookie.isNotEmpty()
    }
}
