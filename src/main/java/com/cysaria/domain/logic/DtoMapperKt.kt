/*
 * Maps a messages response to chat messages, tagging each one with the response partner's id.
 */
@file:JvmName("DtoMapperKt")

package com.cysaria.domain.logic

import com.cysaria.domain.api.dto.response.MessagesResponseDto
import com.cysaria.v3.model.ChatMessage

fun MessagesResponseDto.toChatMessageList(): List<ChatMessage> = messages.map { ChatMessage(it, partner.id) }
