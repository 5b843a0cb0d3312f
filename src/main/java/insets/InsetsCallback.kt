package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets for the app's edge-to-edge views, by [kind]: 26 keeps a bottom bar above the
 * system bars by padding its bottom with their height.
 */
class InsetsCallback(private val kind: Int) : OnApplyWindowInsetsListener {
    private var basePadding = -1

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 26) {
            if (basePadding < 0) basePadding = view.paddingBottom
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + bottom)
        }
        return insets
    }
}
