// Stand-in for FirebaseApp (Firebase is not served here): holds the application context that the
// other Firebase stand-ins read, set by FirebaseInitProvider when the process starts, or taken from
// the running application where the host starts no providers.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: currentApplication()?.let { initializeApp(it) }
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")

        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
