/*
 * Sets RecyclerView item offsets from the item's position: the first item gets spacing on all four
 * sides, and later items get spacing on top, right and bottom but not left. The position comes
 * from bindingAdapterPosition, then holder.position, and otherwise falls back to -1.
 */
package spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        // If looking up the view holder throws, the result is null and outRect is left untouched.
        try {
            parent.getChildViewHolder(view)
        } catch (throwable: Throwable) {
            null
        }?.let { holder ->
            val (itemPosition, itemCount) = if (holder.bindingAdapterPosition > -1) {
                holder.bindingAdapterPosition to layoutManager.itemCount
            } else if (holder.position > -1) {
                holder.position to state.itemCount
            } else {
                -1 to parent.childCount
            }
            // For example, with itemCount 5, position 3 falls in 1 until 5 and gets (0, v, h, v).
            // The fallback -1 lands in else and gets zero offsets.
            when (itemPosition) {
                0 -> {
                    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                }
                in 1 until itemCount -> {
                    outRect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing)
                }
                else -> {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }
}
