package app.menu.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the More menu list, filled from its entry; [a] is its item view. */
abstract class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val a: View get() = itemView

    abstract fun bind(item: MenuListEntry)
}

/** A row with nothing to click: viewType 1 is a section header showing its title, 0 the divider. */
class SimpleViewHolder(view: View, val viewType: Int) : BaseItemViewHolder(view) {
    override fun bind(item: MenuListEntry) {
        if (viewType == 1) {
            a.findViewById<android.widget.TextView>(R.id.title).apply {
                text = (item as MenuHeaderItem).title
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
