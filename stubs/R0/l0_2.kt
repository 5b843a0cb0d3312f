// Stand-in for a shrunk RecyclerView scroll listener that the chat's day header decoration registers on
// its list: as the list scrolls, the list is drawn again, so the decoration updates the header.
package R0

import androidx.recyclerview.widget.RecyclerView

class l0_2(private val decoration: RecyclerView.ItemDecoration) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.invalidate()
    }
}
