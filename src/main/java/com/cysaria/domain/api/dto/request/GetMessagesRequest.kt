package com.cysaria.domain.api.dto.request

/**
 * timeToken is a message id: with newer the page after it, otherwise the page before it; null asks
 * for the latest page. statusOnly asks for the chat state without messages.
 */
data class GetMessagesRequest(
    val partnerId: Long,
    val newer: Boolean,
    val timeToken: Long?,
    val statusOnly: Boolean = false,
)
