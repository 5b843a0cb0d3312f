/*
 * Shows a list of AlbumRow items using two view types: the add-album row and album rows. On a full
 * bind, the adapter calls bind and then applies the row's selection through setSelectedState. When
 * a Boolean payload arrives, it only updates selection and skips bind. Clicks and add-album
 * changes are passed into each holder at creation.
 */
package app.snap.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.menu.list.ItemDiffCallback
import com.cysaria.R

class SnapAlbumAdapter(
    val onAddAlbumChange: (String, Boolean) -> Unit,
    val onClick: (AlbumRow) -> Unit,
) : ListAdapter<AlbumRow, SnapItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_ADD_ALBUM = 0
        private const val VIEW_TYPE_SNAP_ALBUM = 1

        val DIFF_CALLBACK = ItemDiffCallback(6) as DiffUtil.ItemCallback<AlbumRow>
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // This when has no else branch, so it compiles only while these two checks cover every
        // AlbumRow subtype. A new row type needs a branch here and in onCreateViewHolder.
        return when (item) {
            is AddAlbumItem -> VIEW_TYPE_ADD_ALBUM
            is SnapAlbumItem -> VIEW_TYPE_SNAP_ALBUM
        }
    }

    override fun onBindViewHolder(holder: SnapItemViewHolder, position: Int) {
        with(getItem(position)) {
            holder.bind(this)
            holder.setSelectedState(isSelected)
        }
    }

    override fun onBindViewHolder(holder: SnapItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. A payload that isn't a Boolean changes nothing, and the
        // holder is not rebound.
        if (payloads.isNotEmpty()) {
            (payloads[0] as? Boolean)?.let { isSelected ->
                holder.setSelectedState(isSelected)
            }
        } else {
            with(getItem(position)) {
                holder.bind(this)
                holder.setSelectedState(isSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapItemViewHolder =
        with(LayoutInflater.from(parent.context)) {
            // Any view type other than VIEW_TYPE_ADD_ALBUM falls through to the album layout.
            when (viewType) {
                VIEW_TYPE_ADD_ALBUM -> {
                    val view = inflate(R.layout.snap_album_item_add_album, parent, false)
                    AddAlbumViewHolder(view, onClick, onAddAlbumChange)
                }

                else -> {
                    val view = inflate(R.layout.snap_album_item, parent, false)
                    SnapAlbumViewHolder(view, onClick)
                }
            }
        }
}
