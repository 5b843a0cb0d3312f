package notification

import android.app.Notification

/** A notification waiting to be posted under [id] for [packageName]. */
class NotifyTask(val packageName: String, val id: Int, val notification: Notification)
