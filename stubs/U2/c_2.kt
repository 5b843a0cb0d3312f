package U2

import android.app.Activity
import android.app.Dialog

// Stand-in for Play services' error dialog fragment (shrunk): e() shows the dialog.
object c_2 {
    @JvmStatic
    fun e(activity: Activity, dialog: Dialog, tag: String, callback: Any?) {
        dialog.show()
    }
}
