package R0

import android.view.View

// Stand-in for RecyclerView's LayoutManager as its view-bounds callbacks read it: the width n, the
// paddings D (left) and E (right), and the child at an index (u).
interface Y_2 {
    val n: Int

    fun D(): Int

    fun E(): Int

    fun u(index: Int): View?
}
