package app.logging

import android.util.Log

import com.google.gson.JsonSyntaxException

import java.io.PrintWriter
import java.io.StringWriter

abstract class Logger2 {
    /**
     * This holds a tag for the next log call on this thread only; that call consumes it.
     */
    val localTag: ThreadLocal<String> = ThreadLocal()

    /**
     * Log a message at the `INFO` level.
     *
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun info(message: String?, vararg args: Any?) {
        logWithLevel(Log.INFO, null, message, *args)
    }

    /**
     * Log a message at the `WARN` level.
     *
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun w(message: String?, vararg args: Any?) {
        logWithLevel(Log.WARN, null, message, *args)
    }

    /**
     * Log a message at the `WARN` level.
     *
     * @param t       Throwable to be logged with the message.
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun w(t: Exception?, message: String?, vararg args: Any?) {
        logWithLevel(Log.WARN, t, message, *args)
    }

    /**
     * Log a message at the `ERROR` level.
     *
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun e(message: String?, vararg args: Any?) {
        logWithLevel(Log.ERROR, null, message, *args)
    }

    /**
     * Log a message at the `DEBUG` level.
     *
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun d(message: String?, vararg args: Any?) {
        logWithLevel(Log.DEBUG, null, message, *args)
    }

    /**
     * Log a throwable at the `ERROR` level.
     *
     * @param t Throwable to be logged.
     */
    open fun eThrowable(t: Throwable?) {
        logWithLevel(Log.ERROR, t, null)
    }

    /**
     * Log a throwable at the `ERROR` level.
     *
     * @param t       Throwable to be logged.
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun e(t: Throwable?, message: String?, vararg args: Any?) {
        logWithLevel(Log.ERROR, t, message, *args)
    }

    /**
     * Log a message at the `DEBUG` level.
     *
     * @param t       Throwable to be logged.
     * @param message The message you would like logged.
     * @param args    Arguments to be formatted into the message
     */
    open fun dWithThrowable(t: JsonSyntaxException?, message: String?, vararg args: Any?) {
        logWithLevel(Log.DEBUG, t, message, *args)
    }

    /** Writes a fully prepared log line.  */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    /** Whether messages of this priority are logged; all are by default.  */
    open fun isLoggable(priority: Int): Boolean {
        return true
    }

    /**
     * All level methods funnel through here, and the tag is null unless localTag was set on this
     * thread.
     */
    fun logWithLevel(
        priority: Int,
        t: Throwable?,
        message: String?,
        vararg args: Any?,
    ) {
        // The tag is read and cleared before the loggable check, so a filtered-out call still uses
        // it up.
        val tag = localTag.get()
        if (tag != null) {
            localTag.remove()
        }
        if (!this.isLoggable(priority)) {
            return
        } else {
            var messageStr: String
            // An empty message counts as absent. Only the stack trace is logged then, and with no
            // throwable nothing is logged at all.
            if (message != null && message.length != 0) {
                // Formatting runs only when args are given, so "100%" with no args is logged as
                // is. String.format uses the default locale and throws when the pattern and args
                // do not match.
                if (args.size != 0) {
                    messageStr = String.format(message, *args)
                } else {
                    messageStr = message
                }
                if (t != null) {
                    val sw = StringWriter(256)
                    val pw: PrintWriter = PrintWriter(sw, false)
                    t.printStackTrace(pw)
                    pw.flush()
                    // The stack trace follows the message on a new line. 256 is only the writer's
                    // initial capacity.
                    messageStr = messageStr + "\n" + sw.toString()
                }
            } else if (t != null) {
                val sw = StringWriter(256)
                val pw: PrintWriter = PrintWriter(sw, false)
                t.printStackTrace(pw)
                pw.flush()
                messageStr = sw.toString()
            } else {
                return
            }
            // t is passed along as well, even though its trace is already part of messageStr.
            this.log(priority, tag, messageStr, t)
        }
    }
}
