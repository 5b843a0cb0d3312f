package app.folder.picker

import androidx.recyclerview.widget.DiffUtil
import com.cysaria.v3.ui.image.model.FolderListItem

/**
 * Folders are the same tile when they share a path and a name, and the camera tile is always itself; a camera
 * tile whose state changed gets its new state as the payload.
 */
class FolderDiffCallback : DiffUtil.ItemCallback<FolderListItem>() {
    override fun areItemsTheSame(oldItem: FolderListItem, newItem: FolderListItem): Boolean = when {
        oldItem is FolderListItem.CameraItem -> newItem is FolderListItem.CameraItem
        oldItem is FolderListItem.FolderItem && newItem is FolderListItem.FolderItem -> oldItem.path == newItem.path && oldItem.name == newItem.name
        else -> false
    }

    override fun areContentsTheSame(oldItem: FolderListItem, newItem: FolderListItem): Boolean =
        oldItem == newItem &&
            (oldItem !is FolderListItem.FolderItem || oldItem.count == (newItem as FolderListItem.FolderItem).count)

    override fun getChangePayload(oldItem: FolderListItem, newItem: FolderListItem): Any? =
        (newItem as? FolderListItem.CameraItem)?.isEnabled
}
