/*
 * Binds one folder row: Glide loads its cover as a rounded, center-cropped thumbnail, the row
 * shows the name and image count, and clicks report the bound folder.
 */
package app.folder.picker

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.FolderListItem.FolderItem

class FolderViewHolder(view: View, val onFolderClick: (FolderItem) -> Unit) :
	BaseItemViewHolder(view) {

	val coverSize = view.context.resources.getDimensionPixelSize(R.dimen.picker_folder_cover_size)
	val coverView: ImageView = view.findViewById(R.id.cover)
	val countView: TextView = view.findViewById(R.id.count)
	val nameView: TextView = view.findViewById(R.id.name)

	override fun bind(item: FolderListItem) {
		// Throws ClassCastException for any other item, so the adapter must only bind folder items
		// here.
		item as FolderItem
		Glide.with(coverView)
			.load(item.coverPath ?: "")
			.apply(RequestOptions.placeholderOf(R.drawable.image_view_placeholder))
			.apply(
				RequestOptions().transform(
					CenterCrop(),
					RoundedCorners(
						coverView.context.resources.getDimensionPixelSize(
							R.dimen.image_list_radius
						)
					)
				)
			)
			.into(coverView)
		val name = item.name
		val count = item.count.toString()
		val countWidth = countView.paint.measureText(count)
		countView.text = count
		val padding = coverSize
		// End padding leaves room for the count: with coverSize 48px and "125" measuring 30px it
		// is 48*2+30 = 126px, so long names don't run under the count.
		nameView.setPaddingRelative(padding, padding, padding * 2 + countWidth.toInt(), padding)
		nameView.text = name
		itemView.setOnClickListener {
			onFolderClick.invoke(item)
		}
	}
}
