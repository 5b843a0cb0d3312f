package app.menu.list

import R0.i0_2
import android.view.View

/** A row of the More menu list, filled from its entry. */
abstract class BaseItemViewHolder(view: View) : i0_2(view) {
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
