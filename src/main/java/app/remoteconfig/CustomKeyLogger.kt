/*
 * Sends custom keys and time-stamped log lines to Firebase Crashlytics, and turns collection on as
 * soon as an instance is created.
 */
package app.remoteconfig

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomKeyLogger {

    val timeFormat = SimpleDateFormat("HH:mm:ss.S", Locale.getDefault())
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    init {
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    fun setCustomKey(data: Any, tag: String) {
        // Unit sets no key. The listed types use the matching typed overload, and anything else is
        // stored as its toString(), e.g. a List becomes "[a, b]".
        when (data) {
            is Unit -> Unit
            is Boolean -> crashlytics.setCustomKey(tag, data)
            is Int -> crashlytics.setCustomKey(tag, data)
            is Long -> crashlytics.setCustomKey(tag, data)
            is Double -> crashlytics.setCustomKey(tag, data)
            is Float -> crashlytics.setCustomKey(tag, data)
            is String -> crashlytics.setCustomKey(tag, data)
            else -> crashlytics.setCustomKey(tag, data.toString())
        }
    }

    /** A log line for the crash report, stamped with the time; a throwable is recorded with it. */
    fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // S prints the raw millisecond count, not a decimal fraction. Priority 4, a null tag and
        // message "x" at 7 ms past 12:03:05 give "12:03:05.7 4/-: x".
        crashlytics.log("${timeFormat.format(Date())} $priority/${tag ?: "-"}: $message")
        if (t != null) crashlytics.recordException(t)
    }
}
