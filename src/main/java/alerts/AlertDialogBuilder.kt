/*
 * Each setter puts one key into args and returns the builder for chaining. build copies args into
 * a new AlertDialogFragment and sets targetFragment with request code 0 when one is set.
 */
package alerts

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dialogs.AlertDialogFragment

/** Collects the arguments of an [AlertDialogFragment]; a [targetFragment] hears its buttons. */
class AlertDialogBuilder(val context: Context) {
    val args = Bundle()

    var targetFragment: Fragment? = null

    fun setTitle(title: String?) = apply { args.putString(PARAM_TITLE, title) }

    fun setMessage(message: String?) = apply { args.putString(PARAM_MESSAGE, message) }

    fun setPositiveButton(text: String?) = apply { args.putString(PARAM_POSITIVE_BUTTON_TEXT, text) }

    fun setNegativeButton(text: String?) = apply { args.putString(PARAM_NEGATIVE_BUTTON_TEXT, text) }

    /**
     * Stored in the arguments, separate from the 0 passed to setTargetFragment.
     */
    fun setRequestCode(requestCode: Int) = apply { args.putInt(PARAM_REQUEST_CODE, requestCode) }

    fun setCancelable(cancelable: Boolean) = apply { args.putBoolean(PARAM_CANCELABLE, cancelable) }

    @Suppress("DEPRECATION")
    fun build(): AlertDialogFragment = AlertDialogFragment().apply {
        // A copy, so setter calls after build do not change the arguments of a fragment already
        // built.
        arguments = Bundle(args)
        this@AlertDialogBuilder.targetFragment?.let { setTargetFragment(it, 0) }
    }

    companion object {
        const val PARAM_TITLE = "PARAM_TITLE"
        const val PARAM_MESSAGE = "PARAM_MESSAGE"
        const val PARAM_POSITIVE_BUTTON_TEXT = "PARAM_POSITIVE_BUTTON_TEXT"
        const val PARAM_NEGATIVE_BUTTON_TEXT = "PARAM_NEGATIVE_BUTTON_TEXT"
        const val PARAM_REQUEST_CODE = "PARAM_REQUEST_CODE"
        const val PARAM_PARAMS = "PARAM_PARAMS"
        const val PARAM_CANCELABLE = "PARAM_CANCELABLE"
    }
}
