/*
 * Hands each received push to PushNotificationManager as a PushMessage built from its data map.
 * Each new token is sent to PushTokenWorker as one-time work.
 */
package com.cysaria.android.push

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the pushes and shows them; a new token is handed to the push-token work.
 */
class PushMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    override fun onCreate() {
        // Injection runs before super.onCreate, so pushNotificationManager is set before any
        // message callback.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        pushNotificationManager.showNotification(PushMessage.from(message.data))
    }

    override fun onNewToken(token: String) {
        val request = OneTimeWorkRequest.Builder(PushTokenWorker::class.java)
            .setInputData(Data.Builder().putString("key_token", token).build())
            .build()
        // The work is unique under push_token_work with REPLACE, so a newer token replaces an
        // earlier request that is still pending.
        WorkManager.getInstance(this).enqueueUniqueWork("push_token_work", ExistingWorkPolicy.REPLACE, request)
    }
}
