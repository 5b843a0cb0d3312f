package com.cysaria.domain.api.dto.request

/**
 * Body of public/socialLogin.cshtml: the app's credentials and the provider's token for the user.
 */
data class SocialLoginRequest(
    val appId: String,
    val appSecret: String,
    val service: String,
    val environment: String,
    val provider: String,
    val accessToken: String?,
    val expiresIn: Long?,
    val userId: String?,
    val email: String?,
)
