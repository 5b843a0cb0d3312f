/*
 * Adapts the SDK's logging to OkHttp's HttpLoggingInterceptor.Logger. The constructor that is used
 * sets kind and the type of owner, and each method reads owner by kind. log treats owner as a
 * LoggingInterceptor. It prefixes the request id, masks credentials when filtering is on, and
 * writes at the logger's level. toString gives a config summary only for the ApiConfig form.
 */
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.ApiConfig
import com.vk.api.sdk.utils.hideSecureSymbols
import com.vk.api.sdk.utils.log.Logger
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.atomic.AtomicInteger

internal class OkHttpLogger :
    HttpLoggingInterceptor.Logger {
    /**
     * Holds an AtomicInteger (kind 1), an ApiConfig (kind 2) or a LoggingInterceptor (kind 0).
     */
    val owner: Any?
    val kind: Int

    constructor() {
        this.kind = 1
        this.owner = AtomicInteger(0)
    }

    /**
     * Both fields are assigned before the context check, but a null context still makes
     * construction throw IllegalArgumentException.
     */
    constructor(config: ApiConfig) {
        this.kind = 2
        this.owner = config
        if (config.context == null) {
            throw IllegalArgumentException("context is null")
        }
    }

    constructor(config: LoggingInterceptor) {
        this.kind = 0
        this.owner = config
    }

    /**
     * Casts owner to LoggingInterceptor, so it requires an instance built with the
     * LoggingInterceptor constructor (kind 0).
     */
    override fun log(message: String) {
        (owner as LoggingInterceptor).run {
            // Reads this thread's request prefix. With prefix "42" and message "GET /x", the line
            // becomes "42 GET /x".
            val requestId = requestPrefix.get()
            val requestMessage = if (requestId != null) {
                "$requestId $message"
            } else {
                message
            }
            val sanitizedMessage = if (filterCredentials) {
                // Masks values with the secure-info stripper first. The replacement below then
                // runs on that stripped text.
                val cleanKeys = secureInfoStripper.value.strip(requestMessage)
                // Collects the sensitive key names from the unstripped message. The replacer
                // receives them as a set, so a key that repeats counts once.
                val allCleanKeys = sensitiveKeysRegex.value.findAll(requestMessage)
                    .map(RemoveSensitiveKeysHiddenKVKeys).toSet()
                sensitiveValuesRegex.value.replace(cleanKeys, RemoveSensitiveKeysReplacer(this, allCleanKeys))
            } else requestMessage
            // The log level is the logger's lazily computed LogLevel, and no throwable is passed.
            logger.d((logger.c as Lazy<*>).value as Logger.LogLevel, sanitizedMessage, null)
        }
    }

    override fun toString(): String {
        // Only kind 2 (ApiConfig) gets a custom description. The token is rendered through
        // hideSecureSymbols.
        return when (this.kind) {
            2 ->
                (owner as ApiConfig).run {
                    "OkHttpExecutorConfig(" +
                            "host='${host()}'" +
                            ", " +
                            "accessToken='${credentials.value.hideSecureSymbols()}'" +
                            ", " +
                            "secret='${
                                credentials.value.firstOrNull()?.secret
                            }'" +
                            ", " +
                            "logFilterCredentials=$logFilterCredentials" +
                            ")"
                }

            else -> super.toString()
        }
    }
}
