// Stand-in for the shrinker's merge of the activity-result contracts (androidx.fragment.app.a0_2, no
// public name): kind 1 starts an activity for its result, kind 3 asks for one permission; each
// hands on to the served contract.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class a0_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val forResult = ActivityResultContracts.StartActivityForResult()
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        3 -> permission.createIntent(context, input as String)
        else -> forResult.createIntent(context, input as Intent)
    }

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? = when (kind) {
        3 -> permission.getSynchronousResult(context, input as String)?.let { SynchronousResult(it.value) }
        else -> null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        3 -> permission.parseResult(resultCode, intent)
        else -> forResult.parseResult(resultCode, intent)
    }
}
