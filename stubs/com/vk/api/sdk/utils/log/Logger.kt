// Stand-in for the VK SDK's logger (not served here): writes to the Android log at or above the
// level that [c] resolves to.
package com.vk.api.sdk.utils.log

import android.util.Log

open class Logger(@JvmField val c: Lazy<LogLevel>) {
    enum class LogLevel { VERBOSE, DEBUG, WARNING, ERROR, NONE }

    open fun d(level: LogLevel, message: String?, throwable: Throwable?) {
        if (level == LogLevel.NONE || level < c.value) return
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.WARNING -> Log.WARN
            else -> Log.ERROR
        }
        Log.println(priority, "VKSdkApi", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
