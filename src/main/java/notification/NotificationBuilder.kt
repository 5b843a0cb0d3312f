/*
 * Collects the parts of one notification in mutable fields and hands them all to
 * NotificationCompat.Builder only when build is called, so the fields may be set in any order
 * before then. The small icon and the auto-cancel and ongoing flags are read out of the held
 * Notification. Action buttons and the optional style are added after the base fields.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * The parts of a notification on [channelId], handed to NotificationCompat by [build]. The small
 * icon and the flags are kept in [notification].
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    val notification = Notification()
    val actions = ArrayList<NotificationAction>()
    var color = 0
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var showWhen = false
    private var largeIcon: Bitmap? = null
    private var style: NotificationStyle? = null

    fun setLargeIcon(icon: Bitmap?) {
        largeIcon = icon
    }

    fun setFlag(mask: Int, value: Boolean) {
        // Sets or clears only the bits in mask and keeps the other flags; e.g. flags 0b10 with
        // mask 0b01 gives 0b11 for true and 0b10 for false.
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun setStyle(style: NotificationStyle) {
        this.style = style
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setLargeIcon(largeIcon)
            .setColor(color)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setShowWhen(showWhen)
            .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Buttons show in the order they were added to actions.
        actions.forEach { builder.addAction(it.icon, it.title, it.intent) }
        // With no style set, the builder's default look stays.
        style?.let { builder.setStyle(it.toCompat()) }
        return builder.build()
    }

    companion object {
        private const val MAX_TEXT_LENGTH = 5 * 1024

        /** Cuts text longer than the system keeps of a notification's texts. */
        @JvmStatic
        fun limitText(text: CharSequence): CharSequence =
            if (text.length > MAX_TEXT_LENGTH) text.subSequence(0, MAX_TEXT_LENGTH) else text
    }
}
