/*
 * An OkHttp interceptor that stamps each outgoing request with the configured User-Agent, a JSON
 * Accept header and a Cookie header built from the held cookies, then passes it down the chain. On
 * a response with a status from 200 to 399, it gathers every Set-Cookie header value and parses
 * each one. It drops any that parse to null and saves the rest back through the same cookie
 * holder.
 */
package com.cysaria.domain.api

import com.cysaria.v3.auth.domain.AuthCookieHolder
import config.NetworkConfig
import cookie.parseCookie
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor constructor(
    private val networkConfig: NetworkConfig,
    private val apiCookiesUseCase: AuthCookieHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        var originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        requestBuilder.header("User-Agent", networkConfig.userAgent)
        val cookies = apiCookiesUseCase.getCookies()
        val cookieStringBuilder = StringBuilder()
        // Cookies with empty names are skipped, and the rest are joined with "; ", so headers a=1
        // and b=2 become "a=1; b=2".
        val cookieValues = cookies
            .values
            .filter { it.name.isNotEmpty() }
            .map { it.header }
        cookieValues
            .forEachIndexed { index, s ->
                cookieStringBuilder.append(s)
                if (index != cookieValues.lastIndex) {
                    cookieStringBuilder.append("; ")
                }
            }
        val c = cookieStringBuilder.toString()
        // With no usable cookies, this sets an empty Cookie header.
        requestBuilder.header("Cookie", c)
        requestBuilder.header("Accept", "application/json")

        originalRequest = requestBuilder.build()
        val response = chain.proceed(originalRequest)

        if (response.code in 200..399) {
            val headers = response.headers
            val cookieHeaders = ArrayList<String>()
            // Header names are compared ignoring case, so Set-Cookie and set-cookie both match.
            headers
                .toMultimap()
                .filter { h ->
                    h.key.equals(SET_COOKIE_HEADER, ignoreCase = true)
                }
                .forEach {
                    cookieHeaders.addAll(it.value)
                }
            val parsedCookies = cookieHeaders.map { header -> header.parseCookie() }.filterNotNull()
            apiCookiesUseCase.saveCookies(parsedCookies)
        }

        return response
    }

    companion object {
        private const val SET_COOKIE_HEADER = "set-cookie"
    }
}
