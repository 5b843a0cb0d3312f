package com.cysaria.domain.api.dto.response

import com.cysaria.logic.api.model.Message

/**
 * A page of one conversation. status is null unless writing is restricted; cutoff (ms) is set when
 * the history was cleared, and messages older than it are gone.
 */
data class MessagesResponseDto(
    val partner: UserDto,
    val messages: List<Message>,
    val status: String?,
    val canPost: Boolean,
    val isSystem: Boolean?,
    val cutoff: Long?,
)
