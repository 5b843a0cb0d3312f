// Stand-in for the VK Android SDK (not served here): sign-in answers as a user who cancelled, and
// the SDK's HTTP plumbing is a plain OkHttp client.
package com.vk.api.sdk

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.okhttp.LoggingPrefixer
import com.vk.api.sdk.utils.log.Logger
import okhttp3.OkHttpClient
import vkauth.VkAuthException
import vkauth.VkAuthFailure
import vkauth.VkAuthResult

object VK {
    val authManager = VKAuthManager()
}

/** The SDK's start-up, run by VKInitProvider; keeps the application context. */
object Other {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

/** Sign-in: no VK app or page can answer here, so every sign-in ends as cancelled (code 0). */
class VKAuthManager internal constructor() {
    val contract: ActivityResultContract<Collection<VKScope>, VkAuthResult> =
        object : ActivityResultContract<Collection<VKScope>, VkAuthResult>() {
            override fun createIntent(context: Context, input: Collection<VKScope>): Intent =
                Intent(ACTION_LOGIN).putExtra(EXTRA_SCOPES, input.joinToString(",") { it.name.lowercase() })

            override fun getSynchronousResult(context: Context, input: Collection<VKScope>): SynchronousResult<VkAuthResult> =
                SynchronousResult(cancelled())

            override fun parseResult(resultCode: Int, intent: Intent?): VkAuthResult = cancelled()
        }

    private fun cancelled(): VkAuthResult = VkAuthFailure(VkAuthException(0, "Authorization cancelled"))

    private companion object {
        const val ACTION_LOGIN = "com.vk.api.sdk.LOGIN"
        const val EXTRA_SCOPES = "scopes"
    }
}

/** Runs a task on the main thread. */
object l_2 {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun a(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }
}

/** The SDK's default HTTP client. */
class j_2 {
    fun a(): OkHttpClient = OkHttpClient()
}

class ApiCredentials(val accessToken: String, val secret: String?)

/** Gives the OkHttp client the SDK's calls go through; [okHttpClient] replaces it once set. */
open class OkHttpProvider(open var okHttpClient: OkHttpClient? = null) {
    open fun getClient(): OkHttpClient = okHttpClient ?: OkHttpClient().also { okHttpClient = it }
}

class ApiConfig(
    val context: Context?,
    val credentials: Lazy<List<ApiCredentials>>,
    val okHttpProvider: OkHttpProvider = OkHttpProvider(),
    val logger: Logger = Logger(lazyOf(Logger.LogLevel.NONE)),
    val loggingPrefixer: LoggingPrefixer = LoggingPrefixer(),
    val logFilterCredentials: Boolean = true,
    private val apiHost: String = "api.vk.com",
) {
    fun host(): String = apiHost
}
