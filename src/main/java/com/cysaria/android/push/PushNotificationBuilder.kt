/*
 * Builds an Android notification for an incoming push message, choosing title, text, tap target,
 * group and sound by the message's type code. buildNotification configures a
 * NotificationCompat.Builder and gets its body text from buildMessage. Tapping the notification
 * opens TabManagerActivity through a PendingIntent whose data URI carries the type and any
 * optional fields. Type "nm" gets its own request code and group, apart from every other type. The
 * builder is returned without build(), so posting it is left to the caller.
 */
package com.cysaria.android.push

import analytics.AnalyticsTracker
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.cysaria.R
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.prefs.NotificationPrefs
import com.cysaria.utils.IntentUtils as AppUtils
import com.cysaria.v3.TabManagerActivity
import logging.Logger

internal class PushNotificationBuilder(
    val context: Context,
    val analytics: AnalyticsTracker,
    val logic: Drive2Logic,
    val prefs: NotificationPrefs
) {

    fun buildNotification(channelId: String, message: PushMessage): NotificationCompat.Builder {
        val notificator = NotificationCompat.Builder(context, channelId)
        notificator.setAutoCancel(true)
        notificator.setSmallIcon(R.drawable.ic_stat_onesignal_default)
        notificator.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_stat_onesignal_default))
        val author = message.author
        val messageValue = message.type
        val isEmptyValue = author.isNullOrEmpty()
        // The author becomes the title only for type "an" with a non-empty author. For example,
        // "nc" with an author, or "an" with an empty author, shows the app name instead.
        notificator.setContentTitle(
            if (isEmptyValue || messageValue != "an")
                context.getString(R.string.app_full_name)
            else
                author
        )
        // Receives null for any type buildMessage does not handle.
        notificator.setContentText(buildMessage(message))
        val data = Uri.Builder()
            .scheme("drive")
            .authority("local.push.notification")
            .appendPath(messageValue)
            .apply {
                message.categoryName?.let { appendQueryParameter("categoryName", it) }
                message.orderUrl?.let { appendQueryParameter("orderUrl", it) }
                message.targetUrl?.let { appendQueryParameter("targetUrl", it) }
                message.partnerId?.let { appendQueryParameter("partnerId", it) }
            }
            .build()
        // FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive this intent through
        // onNewIntent instead of a new instance being started.
        val intent = Intent(context, TabManagerActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setAction("com.cysaria.action.push")
            .setData(data)
        // Type "nm" uses request code 11 and every other type uses 0. With FLAG_UPDATE_CURRENT, a
        // PendingIntent matching on request code and intent is updated instead of duplicated.
        val reqCode = if ("nm" == messageValue) REQ_CODE_MESSAGE else REQ_CODE_NOTIFICATIONS
        // From Android 12, a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        notificator.setContentIntent(
            PendingIntent.getActivity(
                context,
                reqCode,
                intent,
                flag
            ).also {
                Logger.log("Set content intent to TabManagerActivity")
            }
        )
        notificator.setColor(ContextCompat.getColor(context, R.color.colorAccentDark))
        notificator.setOngoing(false)
        val groupId = if ("nm" == messageValue) GROUP_MESSAGE else GROUP_NOTIFICATIONS
        notificator.setGroup(groupId)
        notificator.setOnlyAlertOnce(false)
        notificator.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Only these four types set a sound; any other type keeps the default. From Android 8 the
        // channel's sound applies instead of this one.
        when (messageValue) {
            "an", "nc" -> notificator.setSound(AppUtils.getSoundUri("NEW_COMMENT"))
            "nm", "nbo" -> notificator.setSound(AppUtils.getSoundUri("NEW_MESSAGE_LOUD"))
        }
        return notificator
    }

    /**
     * Returns null for unknown types, and for "an" returns the raw text, which may itself be null.
     */
    fun buildMessage(pushMessage: PushMessage): String? = when (val type = pushMessage.type) {

        // Новый комментарий
        "an" -> pushMessage.text

        "nc" -> {
            val events = pushMessage
            val text = events.text
            val emptyValue = text.isNullOrEmpty()
            if (emptyValue) {
                context.getString(R.string.new_notification)
            } else {
                context.getString(R.string.new_notification_with_text, events.text)
            }
        }

        // Новое сообщение / Новое обсуждение
        "nbo", "nm" -> {
            val events = pushMessage
            val commentText: String?
            val isEmptyValue: Boolean
            // "nm" draws its detail from text, while "nbo" draws it from categoryName.
            if (type == "nm") {
                commentText = events.text
                isEmptyValue = commentText.isNullOrEmpty()
            } else {
                commentText = events.categoryName
                isEmptyValue = commentText.isNullOrEmpty()
            }
            when {
                // With no detail, "nm" still names the author, while "nbo" falls back to a fixed
                // string.
                isEmptyValue -> if (type == "nm")
                    context.getString(R.string.new_message, events.author)
                else
                    context.getString(R.string.new_project)

                else -> if (type == "nm")
                    context.getString(R.string.new_private_message, events.author, commentText)
                else
                    context.getString(R.string.new_project_text, commentText)
            }
        }

        else -> null
    }

    companion object {

        private const val REQ_CODE_MESSAGE = 11
        private const val REQ_CODE_NOTIFICATIONS = 0
        private const val GROUP_MESSAGE = "message_group"
        private const val GROUP_NOTIFICATIONS = "general_group"

    }

}
