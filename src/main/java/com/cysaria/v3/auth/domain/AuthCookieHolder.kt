/*
 * Passes straight through to AppCookieManager, reading its record map and handing record lists to
 * addCookie.
 */
package com.cysaria.v3.auth.domain

import cookies.AppCookieManager
import cookies.CookieRecord

class AuthCookieHolder(val appCookieManager: AppCookieManager) {
    fun getCookies(): Map<String, CookieRecord> = appCookieManager.records

    fun saveCookies(cookies: List<CookieRecord>) = appCookieManager.addCookie(cookies)
}
