/*
 * Adds an optional bottom gap below a RecyclerView's last item only, leaving other items' offsets
 * untouched.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {

    /**
     * Read only when offsets are computed, so a change shows after the list next lays out or
     * invalidates its decorations.
     */
    var addBottomSpace: Boolean = false

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Needs an adapter attached; the !! throws otherwise.
        if (position == parent.adapter!!.itemCount - 1) {
            rect.bottom = if (addBottomSpace) {
                bottomSpace
            } else {
                0
            }
        }
    }

}
