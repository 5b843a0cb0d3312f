/*
 * Tells DiffUtil how to match and compare items for several lists, with each instance fixed to one
 * item type by kind. An item of another type makes a cast throw ClassCastException.
 * areItemsTheSame matches rows by a key: image, path, record type, or url together with name or
 * title. areContentsTheSame then checks only the state that changes in place, and getChangePayload
 * returns that same state so a bound holder can update without a full rebind. Kinds 0 and 1
 * compare whole objects with equals, and every kind above 5 is read as AlbumRow.
 */
package app.menu.list

import androidx.recyclerview.widget.DiffUtil
import app.attach.ItemPayload
import app.profile.ProfileAdapter
import app.snap.list.AlbumRow
import com.cysaria.v3.model.ImageAttachment
import com.cysaria.v3.ui.image.model.ImageListItem
import com.cysaria.v3.ui.image.model.SelectedImageItem
import com.cysaria.v3.ui.post.info.RecordTypeListItem

// One callback shared by several lists; kind selects the item type being compared
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Kinds 2–5 compare only the field or fields that getChangePayload returns as the payload for the
     * same kind. Other fields are compared in areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so for kinds 2–5 the
        // key fields are already known to be equal.
        return when (kind) {
            0 -> (oldItem as MenuListEntry) == (newItem as MenuListEntry)
            1 -> (oldItem as ProfileAdapter) == (newItem as ProfileAdapter)
            2 -> {
                val oldImg = oldItem as ImageListItem
                val newImg = newItem as ImageListItem
                oldImg.isSelected == newImg.isSelected
            }
            3 -> {
                val oldSel = oldItem as SelectedImageItem
                val newSel = newItem as SelectedImageItem
                oldSel.position == newSel.position
            }
            4 -> {
                val oldAtt = oldItem as ImageAttachment
                val newAtt = newItem as ImageAttachment
                oldAtt.position == newAtt.position && oldAtt.isAdded == newAtt.isAdded
            }
            5 -> {
                val oldType = oldItem as RecordTypeListItem
                val newType = newItem as RecordTypeListItem
                oldType.isSelected == newType.isSelected
            }
            else -> {
                val oldAlbum = oldItem as AlbumRow
                val newAlbum = newItem as AlbumRow
                oldAlbum == newAlbum && oldAlbum.isSelected == newAlbum.isSelected
            }
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val oldEntry = oldItem as MenuListEntry
                val newEntry = newItem as MenuListEntry
                // Profiles are matched on url and name only, so a new nickname, avatar or color
                // keeps the row and shows up as a content change through the full equals of kind
                // 0.
                if (oldEntry is ProfileItem && newEntry is ProfileItem) {
                    oldEntry.url == newEntry.url && oldEntry.name == newEntry.name
                } else if (oldEntry is MenuLinkItem && newEntry is MenuLinkItem) {
                    oldEntry.url == newEntry.url && oldEntry.title == newEntry.title
                } else {
                    // Headers, dividers and mixed pairs fall back to equals, so a header whose
                    // title changes is removed and reinserted.
                    oldEntry == newEntry
                }
            }
            1 -> (oldItem as ProfileAdapter) == (newItem as ProfileAdapter)
            2 -> (oldItem as ImageListItem).image == (newItem as ImageListItem).image
            3 -> (oldItem as SelectedImageItem).image == (newItem as SelectedImageItem).image
            4 -> (oldItem as ImageAttachment).path == (newItem as ImageAttachment).path
            5 -> (oldItem as RecordTypeListItem).recordType == (newItem as RecordTypeListItem).recordType
            else -> (oldItem as AlbumRow) == (newItem as AlbumRow)
        }
    }

    // Payload describing what changed, for the kinds that support partial updates
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        // Kinds 0, 1 and any kind outside 2–6 get the default of DiffUtil.ItemCallback, which
        // returns null and leads to a full rebind.
        return when (kind) {
            // Only kind 6 returns an AlbumRow payload, although both comparisons treat every kind above 5
            // as AlbumRow.
            2 -> (newItem as ImageListItem).isSelected
            3 -> (newItem as SelectedImageItem).position
            4 -> {
                val newAtt = newItem as ImageAttachment
                // Bundles both fields that areContentsTheSame compares for this kind.
                ItemPayload(newAtt.position, newAtt.isAdded)
            }
            5 -> (newItem as RecordTypeListItem).isSelected
            6 -> (newItem as AlbumRow).isSelected
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
