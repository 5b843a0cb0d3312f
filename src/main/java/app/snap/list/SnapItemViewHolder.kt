/*
 * Base holder for album rows, bound in two steps: first content, then selection state.
 */
package app.snap.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SnapItemViewHolder(view: View, val onSelect: (AlbumRow) -> Unit) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: AlbumRow)

    abstract fun setSelectedState(selected: Boolean)
}
