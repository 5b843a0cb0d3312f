// Stand-in for the VK SDK's HTTP logging (not served here): logs each call through OkHttp's logging
// interceptor into OkHttpLogger, with secrets masked when asked.
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.utils.SecureInfoStripper
import com.vk.api.sdk.utils.log.Logger
import com.vk.api.sdk.utils.secureInfoStripperOf
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Gives each request's log lines a prefix. */
open class LoggingPrefixer {
    open fun getPrefix(): String? = null
}

class LoggingInterceptor(
    val filterCredentials: Boolean,
    val logger: Logger,
    private val loggingPrefixer: LoggingPrefixer,
) : Interceptor {
    val requestPrefix = ThreadLocal<String?>()
    val secureInfoStripper: Lazy<SecureInfoStripper> = lazy(OkHttpSecureInfoStripper)
    val sensitiveKeysRegex: Lazy<Regex> = lazy { Regex("(access_token|key|sign|secret)=([^&\\s]+)") }
    val sensitiveValuesRegex: Lazy<Regex> = lazy { Regex("(access_token|key|sign|secret)=([^&\\s]+)") }

    override fun intercept(chain: Interceptor.Chain): Response {
        requestPrefix.set(loggingPrefixer.getPrefix())
        try {
            return HttpLoggingInterceptor(OkHttpLogger(this))
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
                .intercept(chain)
        } finally {
            requestPrefix.remove()
        }
    }
}

/** The key of a key=value match. */
object RemoveSensitiveKeysHiddenKVKeys : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String = match.groupValues[1]
}

/** Hides the value of a key=value match when its key is one of [keys]. */
class RemoveSensitiveKeysReplacer(val interceptor: LoggingInterceptor, val keys: Set<String>) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence =
        if (match.groupValues[1] in keys) match.groupValues[1] + "=***" else match.value
}

/** Runs the SDK's calls on the client of its config. */
class OkHttpExecutor(config: com.vk.api.sdk.ApiConfig) {
    internal val config = OkHttpLogger(config)
    val okHttpProvider by lazy(OkHttpProviderLambda(this))
}
