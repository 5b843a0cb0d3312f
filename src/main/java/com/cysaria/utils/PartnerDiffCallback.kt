/*
 * Compares old and new Partner lists for RecyclerView updates, using userId and content equality.
 */
package com.cysaria.utils

import androidx.recyclerview.widget.DiffUtil
import com.cysaria.domain.model.Partner

class PartnerDiffCallback(private val oldList: ArrayList<Partner>, private val newList: List<Partner>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Also requires equal positions, so a moved partner counts as removed and reinserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].userId == newList[newItemPosition].userId && oldItemPosition == newItemPosition

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].equalsContent(newList[newItemPosition])
}
