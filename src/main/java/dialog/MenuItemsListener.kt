package dialog

import android.os.Bundle

/** A fragment that hears the answer of a dialog it opened. */
interface MenuItemsListener {
    /** The positive answer of the dialog with request code [id]. */
    fun onOptionSelected(id: Int)

    /** The dialog with [requestId] closed without a positive answer. */
    fun onDialogDismissed(requestId: Int, arguments: Bundle?)
}
