package com.cysaria.v3.auth.domain

import cookies.AppCookieManager

/**
 * Holds only the app cookie manager for passing around.
 */
class AuthCookieHolder(val appCookieManager: AppCookieManager)
