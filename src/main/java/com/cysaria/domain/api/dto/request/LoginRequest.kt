package com.cysaria.domain.api.dto.request

/**
 * Body of public/login.cshtml: the one-time token from the sign-in page plus the app's credentials.
 */
data class LoginRequest(
    val authToken: String,
    val appId: String,
    val appSecret: String,
    val service: String,
    val environment: String,
)
