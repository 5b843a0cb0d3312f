/*
 * Builds a notification on a channel chosen by the type. An "nm" push with a numeric partnerId is
 * treated as a chat: its notification gets a reply action that broadcasts to
 * ReplyBroadcastReceiver, and its text becomes the chat's last unread message.
 */
package com.cysaria.android.push

import android.app.PendingIntent
import android.content.Intent
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.cysaria.R
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import java.util.Date

/**
 * Shows a received push. A private message goes to the "message" channel under its chat's
 * notification id, with a reply field, and becomes its chat's last message; every other type goes
 * to the "general" channel under a new id.
 */
class PushNotificationManager internal constructor(private val builder: PushNotificationBuilder) {

    fun showNotification(message: PushMessage) {
        val context = builder.context
        // A missing or non-numeric partnerId gives null. An "nm" push then still uses the
        // "message" channel, but gets the no-argument id and no reply action.
        val partnerId = message.partnerId?.toLongOrNull()
        val isChat = message.type == "nm" && partnerId != null
        val notification = builder.buildNotification(if (message.type == "nm") "message" else "general", message)
        // Chats look up their id with the partnerId string; all other pushes use the no-argument
        // lookup.
        val id = if (isChat) builder.prefs.getNotificationId(message.partnerId) else builder.prefs.getNotificationId()
        if (isChat) {
            val reply = Intent(context, ReplyBroadcastReceiver::class.java)
                .putExtra("com.cysaria.business_account.EXTRA_USER_ID", partnerId!!)
                .putExtra("com.cysaria.business_account.EXTRA_CONVERSATION_ID", id)
            // The id doubles as the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_MUTABLE lets the system add the
            // typed reply.
            val replyIntent = PendingIntent.getBroadcast(context, id, reply, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            val input = RemoteInput.Builder("drive_text_reply").setLabel(context.getString(R.string.notification_reply)).build()
            notification.addAction(
                NotificationCompat.Action.Builder(R.drawable.ic_stat_onesignal_default, context.getString(R.string.notification_reply), replyIntent)
                    .addRemoteInput(input)
                    .build()
            )
            val now = System.currentTimeMillis()
            // The text is empty when absent. The time is passed both as milliseconds and formatted
            // in the device's 12- or 24-hour style.
            builder.logic.updateUnreadMessage(partnerId, message.text.orEmpty(), now, DateFormat.getTimeFormat(context).format(Date(now)))
        }
        // Notifying with an id that is already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(id, notification.build())
    }
}
