package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channels: "general" for comments and notifications, "message" for private
 * messages, "silent" and "publish2" for the app's own quiet notices; and their settings.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelSetup {
    /** Channels need nothing set up before they are made. */
    fun prepare() {}

    fun general(name: String) = NotificationChannel("general", name, NotificationManager.IMPORTANCE_HIGH)

    fun message(name: String) = NotificationChannel("message", name, NotificationManager.IMPORTANCE_HIGH)

    fun silent(name: String) = NotificationChannel("silent", name, NotificationManager.IMPORTANCE_LOW)

    fun publish(name: String) = NotificationChannel("publish2", name, NotificationManager.IMPORTANCE_DEFAULT)

    fun applyLights(channel: NotificationChannel) = channel.enableLights(true)

    fun applyNoLights(channel: NotificationChannel) = channel.enableLights(false)

    fun applyVibration(channel: NotificationChannel) = channel.enableVibration(true)

    fun applyNoVibration(channel: NotificationChannel) = channel.enableVibration(false)

    fun applyNoSound(channel: NotificationChannel) = channel.setSound(null, null)

    fun applyLowImportance(channel: NotificationChannel) {
        channel.importance = NotificationManager.IMPORTANCE_LOW
    }

    fun applyLockscreenVisibility(channel: NotificationChannel) {
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
    }
}
