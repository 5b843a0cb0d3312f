package com.cysaria.domain.api.dto.response

/**
 * One conversation of the contacts list; lastMessagesTimestamp is in milliseconds.
 */
data class PartnerDto(
    val user: UserDto,
    val unread: Int?,
    val lastMessage: String?,
    val lastMessagesTimestamp: Long?,
    val lastMessageTimestampText: String?,
    val isSystem: Boolean?,
)
