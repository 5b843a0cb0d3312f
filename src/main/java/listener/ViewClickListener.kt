package listener

import android.view.View
import androidx.activity.ComponentActivity

/** Click listeners merged into one class: [kind] picks what a click does with [target]. */
class ViewClickListener(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The search screen's back arrow acts as the back key: the page history first.
            5 -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
