package com.cysaria.v3.model

/**
 * update is null when the server signed nobody in; redirectUrl is where the app goes next.
 */
data class SocialLoginResult(
    val update: Update?,
    val redirectUrl: String?,
)
