/*
 * Binds image chat items. At bind time the image view is sized to fit inside the activity's bubble
 * size while keeping the photo's aspect ratio, and the image URL is then loaded with Glide and
 * centre-cropped. Construction fixes the card's corner radius and its colour by direction, and
 * makes a tap open the image.
 */
package com.cysaria.v3.ui.activity

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.util.component1
import androidx.core.util.component2
import com.bumptech.glide.Glide
import com.cysaria.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import presenters.ChatPresenter
import kotlin.math.min

class ImageMessageViewHolder(
    private val activity: ChatActivity,
    view: View,
    outgoing: Boolean,
) : ChatItemViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image)
    val cardView: CardView = view.findViewById(R.id.image_card)

    override fun applyData(position: Int) {
        // A position the presenter cannot resolve leaves the holder showing its previous content.
        val chatItem = (activity.presenter as ChatPresenter).getChatItem(position) ?: return
        // Items that are still sending are drawn faded.
        cardView.alpha = if (chatItem.isSending) 0.2f else 1.0f
        dateText.text = chatItem.dateTimeAsString
        val message = chatItem.message
        var (imageWidth, imageHeight) = activity.bubbleSize
        var (realWidth, realHeight) = message.imageWidth to message.imageHeight
        val resizeFactor = 1920.0f
        val minDim = min(realWidth, realHeight)
        // When even the shorter side is over the limit, the longer side is scaled down to it
        if (minDim > resizeFactor) {
            // For example, a 4000x3000 photo has a shorter side of 3000, which is over 1920; width
            // is the longer side, so it becomes 1920 and the height becomes 3000*1920/4000 = 1440.
            if (realHeight > realWidth) {
                realWidth = (realWidth * resizeFactor / realHeight).toInt()
                realHeight = 1920
            } else {
                realHeight = (realHeight * resizeFactor / realWidth).toInt()
                realWidth = 1920
            }
        }
        // If either side reaches the bubble, both sides are divided by the larger of the two
        // ratios so the image fits. For example, with a 600x800 bubble and a 1920x1440 image, the
        // ratios are 3.2 and 1.8, so 3.2 gives 600x450. A smaller image keeps its own size.
        if (realWidth >= imageWidth || realHeight >= imageHeight) {
            val ratioWidth = realWidth / imageWidth.toFloat()
            val ratioHeight = realHeight / imageHeight.toFloat()
            if (ratioWidth > ratioHeight) {
                imageWidth = (realWidth / ratioWidth).toInt()
                imageHeight = (realHeight / ratioWidth).toInt()
            } else {
                imageWidth = (realWidth / ratioHeight).toInt()
                imageHeight = (realHeight / ratioHeight).toInt()
            }
        } else {
            imageWidth = realWidth
            imageHeight = realHeight
        }
        // CardView is a FrameLayout, so the image's params use that type.
        val lp = FrameLayout.LayoutParams(imageWidth, imageHeight)
        imageView.layoutParams = lp
        Glide.with(imageView.context)
                .load(chatItem.message.imageUrl)
                .transform(CenterCrop())
                .into(imageView)
    }

    init {
        cardView.radius = activity.chatUiSettings.cornerRadius
        val warmBubbleColor = if (outgoing) {
            R.color.dr2_chat_green_bubble
        } else {
            R.color.dr2_chat_grey_bubble
        }
        cardView.backgroundTintList = ColorStateList.valueOf(view.context.getColor(warmBubbleColor))
        // A tap passes this holder to the activity's showImage.
        view.setOnClickListener {
            activity.showImage(this)
        }
    }
}
