package com.cysaria

/** A deep link to the chat with the user [userId]. */
data class ChatLink(val userId: String)
