package dialogs

import android.os.Bundle

/** The host of an alert dialog hears which button closed it. */
interface DialogResultListener {
    /** The positive button, with the dialog's request code. */
    fun onEmptyEvent(eventType: Int)

    /** The negative button, with the request code and the parameters the dialog was built with. */
    fun onErrorDialogResult(requestCode: Int, result: Bundle?)
}
