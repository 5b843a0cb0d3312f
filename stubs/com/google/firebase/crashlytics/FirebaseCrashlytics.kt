// Stand-in for Firebase Crashlytics (not served here): keeps custom keys, log lines and recorded
// exceptions in memory where a caller can read them; nothing is sent.
package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics private constructor() {
    /**
     * Starts false and is held only in memory, while Crashlytics persists this setting across app
     * launches.
     */
    var isCrashlyticsCollectionEnabled = false
        private set
    val customKeys: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())
    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())
    val exceptions: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: Boolean) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Int) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Long) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Double) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Float) { customKeys[key] = value }
    fun setCustomKey(key: String, value: String) { customKeys[key] = value }

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
