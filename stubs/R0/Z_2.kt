package R0

import android.graphics.Rect
import android.view.ViewGroup

// Stand-in for RecyclerView's LayoutParams with its decoration insets b (package-private there).
open class Z_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    val b = Rect()
}
