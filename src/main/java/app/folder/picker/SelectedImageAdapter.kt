/*
 * Lists the chosen images in a horizontal carousel, each with its position number and a remove
 * button that reports the item to the owner. Full binds load a rounded thumbnail sized to the
 * image's aspect ratio, and partial binds only rewrite the number.
 */
package app.folder.picker

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.cysaria.v3.ui.image.model.SelectedImageItem
import kotlin.math.max
import app.menu.list.ItemDiffCallback

class SelectedImageAdapter(val onRemoveClick: (SelectedImageItem) -> Unit) :
	ListAdapter<SelectedImageItem, SelectedImageViewHolder>(DIFF_CALLBACK) {

	override fun onBindViewHolder(holder: SelectedImageViewHolder, position: Int) {
		bindItem(holder, position)
	}

	override fun onBindViewHolder(
		holder: SelectedImageViewHolder, position: Int, payloads: MutableList<Any>
	) {
		if (payloads.isNotEmpty()) {
			val positionNumber = payloads[0] as? Int
			// An Int payload sets the number directly; otherwise the 1-based adapter position is
			// shown, while a full bind uses item.position instead.
			holder.binding.positionView.text = (positionNumber ?: (position + 1)).toString()
		} else {
			bindItem(holder, position)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedImageViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_image_carousel, parent, false)
		return SelectedImageViewHolder(view, onRemoveClick)
	}

	private fun bindItem(holder: SelectedImageViewHolder, position: Int) {
		val item = getItem(position)
		val image = item.image
		val size = holder.thumbnailSize
		// Width that keeps the aspect ratio at the fixed height: size 200 with a 3000x2000 image
		// gives 200/2000*3000 = 300.
		val width =
			(size.toFloat() / image.height.toFloat() * image.width.toFloat()).toInt()
		with(holder.binding) {
			Glide.with(imageView)
				.load(image.path)
				.override(max(size, width), size)
				.transform(
					MultiTransformation(
						CenterCrop(), RoundedCorners(
							holder.itemView.context.resources.getDimensionPixelSize(R.dimen.top_menu_holder_spacing)
						)
					)
				)
				.into(imageView)
			val position = item.position
			positionView.text = position.toString()
			removeButton.setOnClickListener {
				onRemoveClick.invoke(item)
			}
		}
	}

	companion object {
		val DIFF_CALLBACK = ItemDiffCallback(3) as DiffUtil.ItemCallback<SelectedImageItem>
	}
}
