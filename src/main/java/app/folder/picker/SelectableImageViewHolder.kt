/*
 * Holds the views of one image tile and draws its selected or unselected check mark.
 */
package app.folder.picker

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.image.model.ImageListItem

class SelectableImageViewHolder(
	view: View, val selectable: Boolean, val onItemClick: (ImageListItem) -> Unit
) : RecyclerView.ViewHolder(view) {

	val imageView: ImageView = view.findViewById(R.id.image)
	val checkView: ImageView = view.findViewById(R.id.check)
	val overlayView: View = view.findViewById(R.id.frameLayout)

	fun setSelected(isSelected: Boolean) {
		if (isSelected) {
			checkView.setBackgroundResource(R.drawable.received_background)
			checkView.setImageDrawable(
				imageView.context.getDrawable(R.drawable.check_circle_24px)?.mutate()?.apply {
					setTint(
						imageView.context.getColor(
							R.color.brand_white
						)
					)
				})
		} else {
			// 0 removes the selected background.
			checkView.setBackgroundResource(0)
			checkView.setImageResource(R.drawable.radio_button_unchecked_24px)
		}
	}

}
