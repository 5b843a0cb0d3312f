package utils

import android.content.Context
import android.content.Intent
import com.cysaria.android.PublishForegroundService

/**
 * The intents that start and cancel background publishing in PublishForegroundService.
 */
object BundleUtils {
    @JvmStatic
    fun createPublishIntent(context: Context, type: Int, carId: Long, isRetry: Boolean): Intent =
        Intent(context, PublishForegroundService::class.java)
            .setAction("com.cysaria.android.PublishForegroundService.PUBLISH")
            .putExtra("typeId", type)
            .putExtra("carId", carId)
            .putExtra("isRetry", isRetry)

    @JvmStatic
    fun createAbortIntent(context: Context, type: Int, carId: Long): Intent =
        Intent(context, PublishForegroundService::class.java)
            .setAction("com.cysaria.android.PublishForegroundService.CANCEL")
            .putExtra("typeId", type)
            .putExtra("carId", carId)
}
