/*
 * Builds the OkHttp provider for an executor. It refuses to run on the main thread, rebuilds the
 * configured client with a LoggingInterceptor when logging is enabled, and stores the result back
 * in the config's provider before returning that provider.
 */
package com.vk.api.sdk.okhttp

import android.os.Looper
import com.vk.api.sdk.ApiConfig
import com.vk.api.sdk.OkHttpProvider
import com.vk.api.sdk.utils.log.Logger

internal class OkHttpProviderLambda(private val outer: OkHttpExecutor) :
    () -> OkHttpProvider {
    override fun invoke(): OkHttpProvider {
        // Calling this on the main looper's thread throws IllegalStateException.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            error("UI thread")
        }
        val config = outer.config.owner as ApiConfig
        val provider = config.okHttpProvider
        val builder = provider.getClient().newBuilder()

        // The interceptor is added only when the logger's lazily resolved level is not NONE, so
        // disabled logging adds no per-request overhead.
        if (Logger.LogLevel.NONE != (config.logger.c as Lazy<*>).value) {
            builder.addInterceptor(
                LoggingInterceptor(
                    config.logFilterCredentials,
                    config.logger,
                    config.loggingPrefixer
                )
            )
        }
        // Overwrites the shared provider's client, so later readers of config.okHttpProvider see
        // the rebuilt client.
        provider.okHttpClient = builder.build()
        return (outer.config.owner as ApiConfig).okHttpProvider
    }
}
