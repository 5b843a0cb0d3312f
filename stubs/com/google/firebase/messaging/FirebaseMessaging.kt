// Stand-in for Firebase Cloud Messaging (not served here): the registration token is made once per
// install and kept in the app's preferences; no message arrives unless a caller hands one in.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val app: FirebaseApp) {
    val token: Task<String>
        get() {
            val prefs = app.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val token = synchronized(this) {
                prefs.getString(KEY_TOKEN, null) ?: UUID.randomUUID().toString().also {
                    prefs.edit().putString(KEY_TOKEN, it).commit()
                }
            }
            return Tasks.forResult(token)
        }

    /** The token, waited for on the calling thread. */
    fun a(): String = token.result!!

    companion object {
        /** The messaging scope's name. */
        @JvmField
        val k = "FCM"

        private const val PREFS = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"
        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging =
            instance ?: synchronized(this) { instance ?: FirebaseMessaging(FirebaseApp.getInstance()).also { instance = it } }
    }
}
