package notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/** Posts notifications of this app and tells whether the user allows them. */
class NotificationHelper(context: Context) {
    private val compat = NotificationManagerCompat.from(context)

    val manager: NotificationManager = context.getSystemService(NotificationManager::class.java)

    fun areNotificationsEnabled(): Boolean = compat.areNotificationsEnabled()

    fun enqueueTask(task: NotifyTask) {
        manager.notify(null, task.id, task.notification)
    }

    /** Makes the channel [id] with the name the user sees, unless it exists. */
    fun createChannel(id: String, name: CharSequence) {
        if (compat.getNotificationChannelCompat(id) == null) {
            compat.createNotificationChannel(
                NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_LOW).setName(name).build()
            )
        }
    }
}
