// Stand-in for AppCompat's AlertController.AlertParams (shrunk) as the More tab fills it: the
// dialog's context and message; the message goes to the served AlertDialog.Builder.
package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogParams(private val builder: AlertDialog.Builder) {
    val context: Context get() = builder.context

    var message: CharSequence? = null
        set(value) {
            field = value
            builder.setMessage(value)
        }
}
