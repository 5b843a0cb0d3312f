package listeners

import android.app.Dialog
import android.view.View

/** A dialog button's click; kind 12 closes the dialog it is given. */
class DialogClickListener(private val kind: Int, private val dialog: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12 -> (dialog as Dialog).dismiss()
        }
    }
}
