/*
 * Shows the add-content choices as text rows with a start icon, and each tap reports the item and
 * its current adapter position. ListAdapter diffs new lists with a callback that uses value
 * equality both to match items and to detect changed contents.
 */
package com.cysaria.v3.content.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.R

/** The rows of the "+" sheet; a tap hands the item and its position to [onClick]. */
class AddContentAdapter(
    private val onClick: (AddContentItem, Int) -> Unit,
) : ListAdapter<AddContentItem, AddContentAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_content, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.setText(item.title)
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        /**
         * bindingAdapterPosition is read at tap time, so a row that moved after binding reports
         * its current position, or NO_POSITION if it was removed.
         */
        holder.title.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AddContentItem>() {
            override fun areItemsTheSame(oldItem: AddContentItem, newItem: AddContentItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: AddContentItem, newItem: AddContentItem) = oldItem == newItem
        }
    }
}
