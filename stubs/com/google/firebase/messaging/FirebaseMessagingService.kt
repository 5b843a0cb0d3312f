// Stand-in for Firebase Cloud Messaging's service (not served here): no server pushes to this
// device. A caller hands a message in by starting the service with an intent whose extras are the
// message data, or a new token with the NEW_TOKEN action and a "token" extra.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == ACTION_NEW_TOKEN) {
            intent.getStringExtra("token")?.let { onNewToken(it) }
        } else if (extras != null) {
            onMessageReceived(RemoteMessage(extras))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
