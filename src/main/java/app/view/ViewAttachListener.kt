/*
 * One-shot attach listener: on the first attach it unregisters itself and asks the view to reapply
 * window insets. It uses ViewCompat in mode 0 and the View method otherwise, and detaching does
 * nothing.
 */
package app.view

import android.view.View
import androidx.core.view.ViewCompat

class ViewAttachListener(
    val mode: Int
) : View.OnAttachStateChangeListener {

    private fun ignore(v: View) {
    }

    override fun onViewAttachedToWindow(v: View) {
        when (mode) {
            0 -> {
                // Removing itself first means later re-attachments do not request insets again.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }
            else -> {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (mode) {
            0 -> { }
            else -> { }
        }
    }
}
