package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.cysaria.v3.ui.image.ImageRequest

/**
 * The app's activity results, by [kind]: 1 picks images (an ImageRequest in, the list of picked file
 * paths out), any other asks for a permission (its name in, whether it is granted out).
 */
class a0_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        1 -> {
            val request = input as ImageRequest
            Intent().setClassName(context, "com.cysaria.v3.ui.image.ImageSelectorActivity")
                .putExtra("extra_maxCount", request.maxCount)
                .putExtra("extra_minWidth", request.minWidth)
                .putExtra("extra_minHeight", request.minHeight)
                .putExtra("extra_title", request.title)
        }
        else -> permission.createIntent(context, input as String)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        1 -> if (resultCode == Activity.RESULT_OK) {
            intent?.getStringArrayListExtra("extra_resultImages") ?: emptyList<String>()
        } else {
            emptyList<String>()
        }
        else -> permission.parseResult(resultCode, intent)
    }
}
