package utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf as pairsToBundle
import com.cysaria.android.PublishForegroundService

/**
 * The intents that start and cancel background publishing in PublishForegroundService, and the
 * bundles that screens hand each other.
 */
object BundleUtils {
    /** The key under which a picker hands back what was picked. */
    const val RESULT = "result_date"

    @JvmStatic
    @JvmOverloads
    fun createPublishIntent(context: Context, type: Int, carId: Long, isRetry: Boolean = false): Intent =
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

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = pairsToBundle(*pairs)
}
