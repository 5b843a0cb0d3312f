package R0

import android.view.View

// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback (shrunk).
interface q0_2 {
    fun e(): Int

    fun f(view: View): Int

    fun k(i: Int): View?

    fun l(): Int

    fun n(view: View): Int
}
