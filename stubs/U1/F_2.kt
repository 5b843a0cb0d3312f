package U1

import android.view.View

// Stand-in for a shrunk view helper: a(view) gives what the view-bound adapter works on.
object F_2 {
    @JvmStatic
    fun a(view: View): Any? = view
}
