package com.cysaria

import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.WARN
import app.remoteconfig.CustomKeyLogger
import timber.log.Timber

/** A tree which logs important information for crash reporting.  */
class CrashReportingTree(
    val crashReportingService: CustomKeyLogger,
) : Timber.Tree() {

    /**
     * Only INFO, WARN and ERROR reach the crash reporter; VERBOSE, DEBUG and ASSERT are dropped.
     */
    override fun isLoggable(priority: Int): Boolean {
        return priority == INFO || priority == WARN || priority == ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // record the staff to help with debugging
        crashReportingService.log(priority, tag, message, t)
    }
}
