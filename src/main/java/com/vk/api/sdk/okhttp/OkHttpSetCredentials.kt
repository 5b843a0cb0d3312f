/*
 * Wraps a fixed credentials list as a function that returns the same list on every call.
 */
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.ApiCredentials

internal class OkHttpSetCredentials(private val credentials: List<ApiCredentials>) :
    () -> List<ApiCredentials> {
    override fun invoke(): List<ApiCredentials> {
        return credentials
    }
}
