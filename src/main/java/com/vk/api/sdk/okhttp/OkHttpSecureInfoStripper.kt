/*
 * Creates a new SecureInfoStripper on each call, configured for the single key "accessToken".
 */
package com.vk.api.sdk.okhttp

import com.vk.api.sdk.utils.SecureInfoStripper
import com.vk.api.sdk.utils.secureInfoStripperOf

internal object OkHttpSecureInfoStripper : () -> SecureInfoStripper {
    override fun invoke(): SecureInfoStripper {
        return secureInfoStripperOf(setOf("accessToken"))
    }
}
