package logging

import app.logging.CompositeLogger
import app.logging.Logger2
import timber.log.Timber

/**
 * The app's static logging facade. Every call goes on to Timber, where the App plants its
 * crash-reporting tree. The trees in [loggers] get what is sent to [composite]; the first of them
 * hands it on to Timber too.
 */
object Logger {
    val loggers: MutableList<Logger2> = mutableListOf(object : Logger2() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // message already holds t's stack trace.
            if (tag != null) Timber.tag(tag)
            Timber.log(priority, message)
        }
    })

    val composite: CompositeLogger = CompositeLogger()

    // The names the callers reach the facade by.
    val log: Logger get() = this
    val logger: Logger get() = this
    val instance: Logger get() = this
    val db: Logger get() = this
    val root: Logger get() = this

    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun logDebug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable?) = Timber.d(t)

    fun debugWithException(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)

    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    fun logWarning(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun warnWithException(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)

    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun error(t: Throwable?) = Timber.e(t)

    fun error(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun errorWithThrowable(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun logError(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

    fun errorThrowable(t: Throwable?) = Timber.e(t)

    fun logException(t: Throwable?) = Timber.e(t)
}
