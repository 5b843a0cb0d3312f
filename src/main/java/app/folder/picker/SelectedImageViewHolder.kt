/*
 * Holds the view binding and fixed thumbnail height for one selected-image carousel item.
 */
package app.folder.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.image.model.SelectedImageItem

class SelectedImageViewHolder(
	view: View, val onRemoveClick: (SelectedImageItem) -> Unit
) : RecyclerView.ViewHolder(view) {

	val binding = ItemSelectedImageCarouselBinding.bind(view)
	/**
	 * Pixel height from which SelectedImageAdapter scales each thumbnail's width.
	 */
	val thumbnailSize = view.context.resources.getDimensionPixelSize(R.dimen.image_selection_thumbnail_height)
}
