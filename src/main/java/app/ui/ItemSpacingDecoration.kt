/*
 * Sets per-item top and bottom offsets in a RecyclerView, treating the first and last adapter
 * positions differently; vertical changes which edge and value each gets.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val topEdge: Int = 0,
    private val itemSpacing: Int,
    private val bottomEdge: Int = 0,
    private val vertical: Boolean = false,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rectangle: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With vertical set, three items, spacing 8, bottomEdge 4 and topEdge 2, position 0 gets
        // bottom 8, position 1 bottom 4, and position 2 bottom 4 and top 2.
        if (vertical) {
            rectangle.bottom = if (position == 0) {
                itemSpacing
            } else {
                bottomEdge
            }
            rectangle.top = if (position == (parent.adapter?.itemCount ?: 0) - 1) topEdge else 0
        } else {
            // Otherwise the first item gets topEdge above, the last gets itemSpacing below, and
            // the rest get bottomEdge below.
            rectangle.top = if (position == 0) {
                topEdge
            } else {
                0
            }
            rectangle.bottom = if (position == (parent.adapter?.itemCount ?: 0)- 1 ) itemSpacing else bottomEdge
        }
    }
}
