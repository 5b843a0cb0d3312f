/*
 * Declares per-user notification ids and a stored count of unread partners.
 */
package com.cysaria.domain.prefs

interface NotificationPrefs {
    fun getNotificationId(userKey: String? = null): Int
    fun getUnreadPartnersCount(): Int
    fun setUnreadPartnersCount(count: Int)
}
