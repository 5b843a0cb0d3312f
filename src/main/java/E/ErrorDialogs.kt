package E

import alerts.AlertDialogBuilder
import com.cysaria.R
import com.cysaria.v3.ui.common.PresenterActivity

/** Dialogs for failures that have only a status code to tell. */
object ErrorDialogs {
    /** The server answered with HTTP [code]: the API error message with the code, and OK. */
    @JvmStatic
    fun show(activity: PresenterActivity<*, *, *, *>, code: Int) {
        AlertDialogBuilder(activity)
            .setMessage(activity.getString(R.string.error_api) + " [" + code + "]")
            .setPositiveButton(activity.getString(R.string.dialog_ok))
            .build()
            .show(activity.supportFragmentManager, "error_dialog")
    }
}
