package notification

import android.app.PendingIntent

/** A button of a notification: [intent] runs when [title] is tapped. */
class NotificationAction(val icon: Int, val title: CharSequence?, val intent: PendingIntent?)
