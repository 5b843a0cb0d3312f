/*
 * Describes one chat partner: identity, display name with optional colors, avatar, unread count,
 * last-message details and account flags.
 */
package com.cysaria.domain.model

data class Partner(
    val userId: Long,
    val userUrl: String,
    val name: String,
    val nameColor: Int?,
    val nameColorAlt: Int?,
    val avatarUri: String,
    val thumbnailColor: Int,
    val newMessagesCount: Int = 0,
    val lastMessage: String?,
    val lastMessagesTimeMillis: Long?,
    val lastMessageTimeText: String?,
    val isBusinessAccount: Boolean,
    val deleted: Boolean,
    val isSystem: Boolean?,
) {
    /**
     * Compares only last message text and time, avatar, name and unread count; userId, colors and
     * flags are ignored, so partners differing only there still match.
     */
    fun equalsContent(other: Partner): Boolean = lastMessage == other.lastMessage &&
            lastMessagesTimeMillis == other.lastMessagesTimeMillis &&
            avatarUri == other.avatarUri &&
            name == other.name &&
            newMessagesCount == other.newMessagesCount


    /**
     * String codes saying whether chatting is allowed or why it is blocked; this class itself does
     * not use them.
     */
    companion object {
        const val ALLOWED = "allowed"
        const val SILENT = "silent"
        const val USER_DISABLED = "forUser"
        const val PARTNER_DISABLED = "byPartner"
        const val USER_BLACKLISTED = "forBlacklist"
        const val PARTNER_BLACKLISTED = "byBlacklist"
        const val USER_CHATS_DISABLED = "bySettings"
        const val PARTNER_CHATS_DISABLED = "forSettings"
        const val USER_PHONE = "noUserPhone"
        const val PARTNER_PHONE = "noPartnerPhone"
        const val USER_BUSINESS_PHONE = "noBaPhone"
        const val USER_INACTIVE_BUSINESS = "forInactiveBusiness"
        const val PARTNER_INACTIVE_BUSINESS = "byInactiveBusiness"
        const val UNKNOWN_REASON = "unknown"
        const val USER_APPROVE_EMAIL = "emailNotConfirmed"
        const val INVALID_PARAMS = "invalidParams"
    }
}
