package com.cysaria.domain.model

/**
 * The chat partner and whether messages may be written to them; status is one of the Partner
 * constants (ALLOWED, SILENT, PARTNER_DISABLED ...).
 */
data class ChatState(
    val partner: Partner,
    val status: String,
)
