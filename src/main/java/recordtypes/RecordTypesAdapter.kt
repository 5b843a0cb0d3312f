/*
 * Shows record types as checkable rows of a RecyclerView; submitted lists are diffed by record
 * type id, and a click on a row hands that row's record type to the callback.
 */
package recordtypes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.R
import com.cysaria.domain.api.dto.response.RecordType
import com.cysaria.v3.ui.post.info.RecordTypeListItem

/** The record types a car post can have; the selected one is checked, a tap calls [onClick]. */
class RecordTypesAdapter(
    private val onClick: (RecordType) -> Unit,
) : ListAdapter<RecordTypeListItem, RecordTypesAdapter.ViewHolder>(Diff) {

    /**
     * Each row is the inflated layout itself, which must be a CheckedTextView or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_record_type, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.view.text = item.recordType.name
        holder.view.isChecked = item.isSelected
        // The listener is set anew on each bind, so a reused holder reports the item it shows now.
        holder.view.setOnClickListener { onClick(item.recordType) }
    }

    class ViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<RecordTypeListItem>() {
        override fun areItemsTheSame(oldItem: RecordTypeListItem, newItem: RecordTypeListItem) = oldItem.recordType.id == newItem.recordType.id
        /**
         * Items with the same id that equals tells apart are rebound in place rather than
         * replaced.
         */
        override fun areContentsTheSame(oldItem: RecordTypeListItem, newItem: RecordTypeListItem) = oldItem == newItem
    }
}
