package com.cysaria.domain.api.dto.request

/**
 * action is "register" or "deregister"; alias is the install id.
 */
data class UpdatePushTokenRequest(
    val action: String,
    val service: String,
    val token: String,
    val alias: String,
    val environment: String,
)
