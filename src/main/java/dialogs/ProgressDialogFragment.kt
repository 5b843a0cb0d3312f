/*
 * Builds a non-cancelable AlertDialog whose view is a horizontal row of a ProgressBar and the
 * message text. newInstance puts the message in the arguments, so it is read back when the
 * fragment is recreated.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/** A dialog with a spinner and a message, shown while a request runs. */
class ProgressDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // 24 dp in pixels: at density 2.0 it is 48, and toInt truncates any fraction.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = requireArguments().getString(ARG_MESSAGE)
                // Only left padding, which spaces the text from the spinner beside it.
                setPadding(padding, 0, 0, 0)
            })
        }
        isCancelable = false
        return AlertDialog.Builder(context).setView(content).create()
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String): ProgressDialogFragment =
            ProgressDialogFragment().apply { arguments = Bundle().apply { putString(ARG_MESSAGE, message) } }
    }
}
