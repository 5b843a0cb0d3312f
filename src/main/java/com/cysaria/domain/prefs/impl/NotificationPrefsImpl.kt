/*
 * Hands out notification ids from a counter kept in the private "conversation_preferences" store.
 * Each new id is the stored value plus one, so the first is 1. A user key gets its id once, saved
 * under a key built from the "user:%s" template, and reuses it afterwards. A null key gets a fresh
 * id on every call. The store also holds the unread partners count.
 */
package com.cysaria.domain.prefs.impl

import android.content.Context
import android.content.SharedPreferences
import com.cysaria.domain.prefs.NotificationPrefs
import strings.formatWith

class NotificationPrefsImpl(context: Context) : NotificationPrefs {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    private fun getPrefName(userKey: String): String {
        return PREF_USER_CONVERSATION_TEMPLATE.formatWith(userKey)
    }

    private val nextNotificationId: Int
        get() {
            // Every read of this property advances the counter. On an empty store the first read
            // returns and saves 1, and the next returns 2.
            val id = prefs.getInt(PREF_CONVERSATION_ID, 0) + 1
            prefs.edit().putInt(PREF_CONVERSATION_ID, id).apply()
            return id
        }

    override fun getNotificationId(userKey: String?): Int {
        return if (userKey == null) {
            nextNotificationId
        }
        else {
            val prefName = getPrefName(userKey)
            // A known user keeps its id. If that user's entry holds 3, every later call returns 3
            // while the shared counter only moves for new users and null keys.
            if (prefs.contains(prefName))
                prefs.getInt(prefName, 0)
            else {
                val id = nextNotificationId
                prefs.edit().putInt(prefName, id).apply()
                id
            }
        }
    }

    override fun getUnreadPartnersCount(): Int {
        // Returns 0 until a count has been set.
        return prefs.getInt(PREF_UNREAD_PARTNERS_COUNT, 0)
    }

    override fun setUnreadPartnersCount(newCount: Int) {
        prefs.edit().putInt(PREF_UNREAD_PARTNERS_COUNT, newCount).apply()
    }

    companion object {
        private const val STORAGE_NAME = "conversation_preferences"
        private const val PREF_CONVERSATION_ID = "conversationId"
        private const val PREF_USER_CONVERSATION_TEMPLATE = "user:%s"
        private const val PREF_UNREAD_PARTNERS_COUNT = "unreadPartnersCount"
    }
}
