package com.cysaria.v3.auth.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.VKAuthManager

/**
 * A social network's sign-in screen as an activity result. [contract] is the network SDK's; its
 * result (a VkAuthResult, or a SocialAuthResult for Yandex) goes to the callback as it comes.
 */
class SocialAuthContract<I>(private val contract: ActivityResultContract<I, out Any?>) :
    ActivityResultContract<I, Any?>() {

    @Suppress("UNCHECKED_CAST")
    constructor(authManager: VKAuthManager) : this(authManager.contract as ActivityResultContract<I, out Any?>)

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)?.let { SynchronousResult(it.value) }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
