// Stand-in for the VK SDK's secret masking (not served here): values of the named keys in logged
// text become "***".
package com.vk.api.sdk.utils

import com.vk.api.sdk.ApiCredentials

fun interface SecureInfoStripper {
    fun strip(text: String): String
}

fun secureInfoStripperOf(keys: Set<String>): SecureInfoStripper {
    val regex = Regex("(" + keys.joinToString("|") { Regex.escape(it) } + ")([\"']?\\s*[=:]\\s*[\"']?)([^&\"',\\s]*)")
    return SecureInfoStripper { text -> regex.replace(text) { it.groupValues[1] + it.groupValues[2] + "***" } }
}

/** The first access token, all but its last four characters hidden. */
fun List<ApiCredentials>.hideSecureSymbols(): String =
    firstOrNull()?.accessToken?.let { "*".repeat((it.length - 4).coerceAtLeast(0)) + it.takeLast(4) } ?: ""

/** Wakes the request waiting for a captcha answer. */
object l_2 {
    private val lock = Object()

    @JvmStatic
    fun b() {
        synchronized(lock) { lock.notifyAll() }
    }
}
