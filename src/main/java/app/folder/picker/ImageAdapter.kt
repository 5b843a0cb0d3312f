/*
 * Shows a grid of images through SelectableImageViewHolder, with one view type. A full bind loads
 * the thumbnail, toggles the not-allowed overlay and the check mark, and attaches the click
 * callback. A partial bind whose first payload is a Boolean only redraws the selection and does
 * not reload the image.
 */
package app.folder.picker

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cysaria.v3.ui.image.model.ImageListItem
import app.menu.list.ItemDiffCallback

class ImageAdapter(
	val selectable: Boolean,
	val onImageClick: (ImageListItem) -> Unit
) : ListAdapter<ImageListItem, SelectableImageViewHolder>(DIFF_CALLBACK) {

	override fun onBindViewHolder(holder: SelectableImageViewHolder, position: Int) {
		bindItem(holder, position)
	}

	override fun onBindViewHolder(
		holder: SelectableImageViewHolder, position: Int, payloads: MutableList<Any>
	) {
		if (payloads.isNotEmpty()) {
			val isSelected = payloads[0] as? Boolean
			// A non-Boolean payload leaves the holder as it is, with no full rebind.
			if (isSelected != null) {
				holder.setSelected(isSelected)
			}
		} else {
			bindItem(holder, position)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableImageViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
		return SelectableImageViewHolder(view, selectable, onImageClick)
	}

	private fun bindItem(holder: SelectableImageViewHolder, position: Int) {
		val item = getItem(position)
		val imagePath = item.image.path
		Glide.with(holder.imageView.context).load(imagePath)
			.apply(RequestOptions.placeholderOf(R.drawable.image_view_placeholder)).apply(
				RequestOptions().transform(
					CenterCrop(), RoundedCorners(
						holder.imageView.context.resources.getDimensionPixelSize(R.dimen.image_list_radius)
					)
				)
			).into(holder.imageView)
		// The overlay covers images that are not allowed; they still get the click listener below.
		holder.overlayView.visibility = if (item.isAllowed) {
			View.GONE
		} else {
			View.VISIBLE
		}
		// The check view stays hidden for the whole adapter when it was built non-selectable,
		// whatever isSelected says; setSelected still updates its drawable.
		holder.checkView.visibility = if (selectable) View.VISIBLE else View.GONE
		holder.setSelected(item.isSelected)
		holder.itemView.setOnClickListener { onImageClick.invoke(item) }
	}

	companion object {
		val DIFF_CALLBACK = ItemDiffCallback(2) as DiffUtil.ItemCallback<ImageListItem>
	}

}
