/*
 * Feeds one camera tile and folder rows to a RecyclerView, choosing the holder from the item type
 * and diffing updates with a shared FolderDiffCallback.
 */
package app.folder.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.FolderListItem.CameraItem
import com.cysaria.v3.ui.image.model.FolderListItem.FolderItem

class FolderAdapter(
	val cameraCallback: CameraClickListener?, val folderClickListener: (FolderItem) -> Unit
) : ListAdapter<FolderListItem, BaseItemViewHolder>(DIFF_CALLBACK) {

	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)

		// 0 marks the camera tile and 1 every other item; onCreateViewHolder relies on the same
		// numbers, so both must change together.
		return if (item is CameraItem) 0 else 1
	}

	override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
		val item = getItem(position)
		holder.bind(item)
	}

	override fun onBindViewHolder(
		holder: BaseItemViewHolder, position: Int, payloads: MutableList<Any>
	) {
		// A partial update only refreshes camera state, and any other holder with payloads gets a
		// full bind. A first payload that isn't a Boolean counts as false, which unbinds the
		// preview.
		if (payloads.isNotEmpty() && holder is CameraViewHolder) {
			val isGranted = (payloads[0] as? Boolean) ?: false
			holder.updatePermissionState(isGranted)
		} else {
			val item = getItem(position)
			holder.bind(item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return if (viewType == 0) {
			val view = inflater.inflate(R.layout.item_carousel_camera, parent, false)
			CameraViewHolder(view, cameraCallback)
		} else {
			FolderViewHolder(inflater.inflate(R.layout.item_folder_view, parent, false), folderClickListener)
		}
	}

	companion object {
		val DIFF_CALLBACK = FolderDiffCallback()
	}

}
