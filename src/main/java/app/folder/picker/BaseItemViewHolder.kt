package app.folder.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.image.model.FolderListItem

/** A tile of the folder grid, filled from its item. */
abstract class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: FolderListItem)
}
