/*
 * Binds one album row. The thumbnail comes from the album's URL through Glide. While it loads, a
 * placeholder is shown: either the inline base64 thumbnail cropped to a centered square, or a
 * placeholder drawable tinted with the album's color. The title shows the snap count in a colored
 * span, the hidden badge follows the album's flag, and full albums are disabled. Selection only
 * toggles the indicator view.
 */
package app.snap.list

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.cysaria.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SnapAlbumViewHolder(
    view: View,
    onClick: (AlbumRow) -> Unit
) : SnapItemViewHolder(view, onClick) {

    val thumbnail: ImageView = view.findViewById(R.id.snap_album_item_thumbnail)
    val title: TextView = view.findViewById(R.id.snap_album_item_title)
    val hiddenBadge: View = view.findViewById(R.id.snap_album_item_hidden_badge)
    val selectionIndicator: View = view.findViewById(R.id.snap_album_item_selected_indicator)

    /**
     * The count is appended straight after the title with a trailing space, and only when it is
     * above zero. For example, "Trip" with 5 gives "Trip5 ", with "5 " colored. A count of 0
     * leaves just "Trip".
     */
    private fun spannedSnapAlbumTitle(
        title: String,
        snapCount: Int
    ): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(title)
        if (snapCount > 0) {
            val snapCountString = "$snapCount "
            val foreground = itemView.context.getColor(R.color.forced_text_primary)
            spannableStringBuilder.append(
                snapCountString,
                ForegroundColorSpan(foreground),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return SpannedString(spannableStringBuilder)
    }

    override fun bind(item: AlbumRow) {
        val albumItem = item as SnapAlbumItem

        with(itemView.resources) {
            val album = albumItem.album
            val thumbnailUrl = album.thumbnailUrl

            val thumbnailImage = album.thumbnail?.let { thumbnailBase64 ->
                val decoded = Base64.decode(thumbnailBase64, Base64.DEFAULT)
                val rawImage = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)

                with(rawImage) {
                    // Takes the largest centered square. For a 300x500 image, yOffset is 100 and
                    // the crop is 300x300 starting at y=100. A square image goes to the else
                    // branch with offset 0.
                    val croppedBitmap = if (width < height) {
                        // Portrait: crop vertically
                        val yOffset = (height - width) / 2
                        Bitmap.createBitmap(this, 0, yOffset, width, width)
                    } else {
                        // Landscape: crop horizontally
                        val xOffset = (width - height) / 2
                        Bitmap.createBitmap(this, xOffset, 0, height, height)
                    }

                    BitmapDrawable(itemView.resources, croppedBitmap)
                }
            } ?: itemView.context.getDrawable(R.drawable.cover_placeholder)?.mutate()?.apply {
                setTint(album.thumbnailColor)
            }
            // The transforms run in order: CircleCrop, then RoundedCorners with a radius equal to
            // the thumbnail size dimension.
            Glide.with(thumbnail)
                .load(thumbnailUrl)
                .placeholder(thumbnailImage)
                .transform(
                    CircleCrop(),
                    RoundedCorners(getDimensionPixelSize(R.dimen.snap_album_item_thumbnail_size))
                )
                .into(thumbnail)
            // Full albums are disabled, so taps on them don't reach the click listener set next.
            itemView.isEnabled = !album.full
            itemView.setOnClickListener { onSelect(albumItem) }
            title.text = spannedSnapAlbumTitle(
                album.title,
                album.count
            )
            hiddenBadge.isVisible = album.hidden
        }
    }

    override fun setSelectedState(selected: Boolean) {
        selectionIndicator.isVisible = selected
    }
}
