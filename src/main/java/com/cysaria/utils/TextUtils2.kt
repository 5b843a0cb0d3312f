package com.cysaria.utils

/**
 * Text helpers of the chat: the message typed, as stored and as shown.
 */
object TextUtils2 {
    private val entities = listOf("&lt;" to "<", "&gt;" to ">", "&quot;" to "\"", "&#39;" to "'", "&amp;" to "&")

    /**
     * The text with the HTML entities the site escapes turned back into characters.
     */
    @JvmStatic
    fun decodeText(text: String): String = entities.fold(text) { acc, (entity, char) -> acc.replace(entity, char) }

    /**
     * The typed message without leading and trailing blanks.
     */
    @JvmStatic
    fun normalize(text: String): String = text.trim()

    /**
     * True for a message made of emoji alone (joiners, variation selectors and blanks aside).
     */
    @JvmStatic
    fun isOnlyEmoji(text: String): Boolean {
        val codePoints = text.codePoints().toArray().filterNot { Character.isWhitespace(it) }
        return codePoints.isNotEmpty() && codePoints.all {
            it == 0x200D || it in 0xFE00..0xFE0F || it in 0x1F000..0x1FAFF ||
                Character.getType(it) == Character.OTHER_SYMBOL.toInt()
        }
    }
}
