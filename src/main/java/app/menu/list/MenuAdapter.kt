/*
 * Shows the menu as a RecyclerView list of MenuListEntry values, diffed with ItemDiffCallback kind
 * 0. getItemViewType maps each entry class to a code, onCreateViewHolder inflates a layout and
 * holder for that code, and onBindViewHolder passes the entry to the holder's bind.
 */
package app.menu.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class MenuAdapter(val onProfileClick: Function2<String?, String, Unit>, val onMenuItemClick: Function2<String?, String, Unit>) : ListAdapter<MenuListEntry, RecyclerView.ViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<MenuListEntry>) {

    companion object {
        @JvmField val DIFF_CALLBACK = ItemDiffCallback(0)
    }

    override fun getItemViewType(position: Int): Int {
        // Any other MenuListEntry subclass throws here, so a new entry type needs both a code and
        // a holder.
        return when (getItem(position)) {
            is ProfileItem -> 0
            is MenuHeaderItem -> 1
            is MenuLinkItem -> 2
            is MenuDividerItem -> 3
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseItemViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Adapter codes differ from holder view types: profile code 0 builds an ItemViewHolder of
        // type 1, and link code 2 builds one of type 0.
        return when (viewType) {
            0 -> ItemViewHolder(inflater.inflate(R.layout.item, parent, false), onProfileClick, 1)
            1 -> SimpleViewHolder(inflater.inflate(R.layout.item_menu_header, parent, false), 1)
            2 -> ItemViewHolder(inflater.inflate(R.layout.item_menu, parent, false), onMenuItemClick, 0)
            else -> SimpleViewHolder(inflater.inflate(R.layout.item_divider, parent, false), 0)
        }
    }
}
