package g2

import android.app.Dialog

// Stand-in for a shrunk Play services callback: runs when the awaited package arrives and closes
// the dialog it holds.
class g_2(private val owner: Any?, private val dialog: Any?, private val flag: Boolean) : Runnable {
    override fun run() {
        (dialog as? Dialog)?.takeIf { it.isShowing }?.dismiss()
    }
}
