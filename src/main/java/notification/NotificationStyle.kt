package notification

import androidx.core.app.NotificationCompat

/**
 * The expanded look of a notification. Kind 0 shows [content] as one long text; kind 1 shows
 * [title] over the lines in [content].
 */
class NotificationStyle(private val kind: Int) {
    var title: CharSequence? = null
    var content: Any? = null

    fun toCompat(): NotificationCompat.Style = when (kind) {
        0 -> NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(content as CharSequence?)
        else -> NotificationCompat.InboxStyle().setBigContentTitle(title).also { style ->
            (content as List<*>?).orEmpty().forEach { style.addLine(it as CharSequence) }
        }
    }
}
