/*
 * Acts as a fan-out logger that formats nothing itself and hands each call, with its arguments
 * unchanged, to every logger in the shared Logger.loggers list.
 */
package app.logging

import com.google.gson.JsonSyntaxException
import logging.Logger

/**
 * Every call is fanned out to each logger in Logger.loggers, in list order. With an empty list, a
 * call does nothing.
 */
class CompositeLogger : Logger2() {
    
    /**
     * Throws if reached: every open logging method is overridden to forward directly, so the
     * inherited logWithLevel, the only caller of log, is not used through them.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }
    
    override fun d(message: String?, vararg args: Any?) {
        // The spread passes the same arguments on, so each receiving logger applies its own level
        // check, tag and formatting.
        Logger.loggers.forEach { logger -> logger.d(message, *args) }
    }
    
    override fun dWithThrowable(t: JsonSyntaxException?, message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.dWithThrowable(t, message, *args) }
    }

    override fun e(message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.e(message, *args) }
    }

    override fun e(throwable: Throwable?, message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.e(throwable, message, *args) }
    }

    override fun info(message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.info(message, *args) }
    }

    override fun w(message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.w(message, *args) }
    }

    override fun w(throwable: Exception?, message: String?, vararg args: Any?) {
        Logger.loggers.forEach { logger -> logger.w(throwable, message, *args) }
    }

    override fun eThrowable(throwable: Throwable?) {
        Logger.loggers.forEach { logger -> logger.eThrowable(throwable) }
    }
}
