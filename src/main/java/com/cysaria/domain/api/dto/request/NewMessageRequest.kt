package com.cysaria.domain.api.dto.request

/**
 * imageId is the id returned by uploadImage.cshtml, or null for a text message.
 */
data class NewMessageRequest(
    val partnerId: Long,
    val text: String?,
    val imageId: String?,
    val clientId: String,
)
