package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows the adapter's item at a position. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Shows the item at [adapterPos]. */
    open fun bind(adapterPos: Int) {}

    /** The row's position in its adapter, -1 while it has none. */
    fun adapterPosition(): Int = bindingAdapterPosition
}
