/*
 * A ListAdapter that diffs each new list against the old one, then binds each row by loading its
 * image file with Glide, dimming it when it is already added, and setting two click listeners.
 * Each listener reports the row's current position together with the attachment captured at bind
 * time.
 */
package attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cysaria.R
import com.cysaria.v3.model.ImageAttachment
import java.io.File

/**
 * The images attached to a post. A tap on an image calls [onImageClick], a tap on its remove
 * button [onRemoveClick], both with the position and the attachment. Images already placed in
 * the text are dimmed.
 */
class ImageAttachmentsAdapter(
    private val onImageClick: (Int, ImageAttachment) -> Unit,
    private val onRemoveClick: (Int, ImageAttachment) -> Unit,
) : ListAdapter<ImageAttachment, ImageAttachmentsAdapter.ViewHolder>(Diff) {

    /**
     * Counts the items in the list the adapter currently shows.
     */
    fun attachmentCount(): Int = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_attachment, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = getItem(position)
        // Loads the image from its file path, so the image must still exist on disk when the row
        // is bound.
        Glide.with(holder.image).load(File(attachment.path)).into(holder.image)
        // Rows are recycled, so the alpha is set on every bind; otherwise a reused row would keep
        // the dimming of its previous item.
        holder.image.alpha = if (attachment.isAdded) 0.4f else 1f
        // The position is read at click time, so it follows moves made since binding; for a row
        // already removed it is RecyclerView.NO_POSITION (-1).
        holder.image.setOnClickListener { onImageClick(holder.bindingAdapterPosition, attachment) }
        holder.remove.setOnClickListener { onRemoveClick(holder.bindingAdapterPosition, attachment) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.attachmentImage)
        val remove: View = view.findViewById(R.id.attachmentRemove)
    }

    /**
     * Two attachments are the same row when their paths match. When equals then reports a
     * difference, the row is bound again, which reloads the image and reapplies the alpha.
     */
    private object Diff : DiffUtil.ItemCallback<ImageAttachment>() {
        override fun areItemsTheSame(oldItem: ImageAttachment, newItem: ImageAttachment) = oldItem.path == newItem.path
        override fun areContentsTheSame(oldItem: ImageAttachment, newItem: ImageAttachment) = oldItem == newItem
    }
}
