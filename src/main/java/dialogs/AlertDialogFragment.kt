/*
 * Builds an AlertDialog from the arguments bundle that AlertDialogBuilder fills: title, message,
 * cancelable flag and up to two button labels. Each button that is present reports to the host
 * activity and to the target fragment, but only to those that implement the matching listener
 * interface. Each report carries the request code read from the same bundle.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import alerts.AlertDialogBuilder
import androidx.appcompat.app.AppCompatDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dialog.MenuItemsListener

/**
 * A message dialog built by AlertDialogBuilder. Its buttons report to the host activity when it is
 * a [DialogResultListener], and to the target fragment when it is a [MenuItemsListener].
 */
class AlertDialogFragment : AppCompatDialogFragment(), HasAndroidInjector {
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = injector

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the injector is already filled once attaching goes
        // on.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestCode = args.getInt(AlertDialogBuilder.PARAM_REQUEST_CODE)
        // Without a flag in the bundle the dialog stays cancelable.
        isCancelable = args.getBoolean(AlertDialogBuilder.PARAM_CANCELABLE, true)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(AlertDialogBuilder.PARAM_TITLE))
            .setMessage(args.getString(AlertDialogBuilder.PARAM_MESSAGE))
        // A missing label leaves this button out, and with it this path of results.
        args.getString(AlertDialogBuilder.PARAM_POSITIVE_BUTTON_TEXT)?.let { text ->
            builder.setPositiveButton(text) { _, _ ->
                (activity as? DialogResultListener)?.onEmptyEvent(requestCode)
                (targetListener() as? MenuItemsListener)?.onOptionSelected(requestCode)
            }
        }
        // The negative path passes the PARAM_PARAMS bundle, which may be null, to both listeners,
        // while the positive path passes only the request code.
        args.getString(AlertDialogBuilder.PARAM_NEGATIVE_BUTTON_TEXT)?.let { text ->
            builder.setNegativeButton(text) { _, _ ->
                (activity as? DialogResultListener)?.onErrorDialogResult(requestCode, args.getBundle(AlertDialogBuilder.PARAM_PARAMS))
                (targetListener() as? MenuItemsListener)?.onDialogDismissed(requestCode, args.getBundle(AlertDialogBuilder.PARAM_PARAMS))
            }
        }
        return builder.create()
    }

    @Suppress("DEPRECATION")
    private fun targetListener() = targetFragment
}
