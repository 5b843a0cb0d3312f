/*
 * A navigation destination that names a chat by user id.
 */
package com.cysaria

import navigation.Destination

data class ChatId(val userId: String) : Destination() {
  /**
   * Prints as Chat(userId=...) in place of the data class default.
   */
  override fun toString(): String = "Chat(userId=$userId)"
}
