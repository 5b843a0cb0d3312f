/*
 * Converts queried images into list items, flagging each one for whether it meets the view model's
 * minimum width and height and whether it is already selected.
 */
package com.cysaria.v3.ui.image

import com.cysaria.v3.ui.image.model.Image
import com.cysaria.v3.ui.image.model.ImageListItem

class ImagesFlowMapper(private val viewModel: ImageSelectorViewModel) {
    fun run(images: List<Image>, stateImages: List<Image>): List<ImageListItem> {
        val images = images.map { image ->
            val imageHasCorrectWidth = image.isCorrectSize
            // Selection is matched by path, so each image scans the whole selected list.
            val imageIsSelected = stateImages.any { it.path == image.path }
            ImageListItem(image, imageHasCorrectWidth, imageIsSelected)
        }
        return images
    }

    private val Image.isCorrectSize: Boolean
        get() = with(viewModel) {
            // A 0x0 size means no dimensions were known, and such images never count as correct
            // size.
            if (this@isCorrectSize.width == 0 && this@isCorrectSize.height == 0) {
                false
            } else {
                // This is the shorter side; it only decides which branch is used.
                val width = if (this@isCorrectSize.width > this@isCorrectSize.height) this@isCorrectSize.height else this@isCorrectSize.width
                val height = minHeight
                // Example: 1000x800 has shorter side 800, so raw sizes are compared. 4000x3000 has
                // shorter side 3000, so unit = 4000/1920 ≈ 2.083 and the scaled 1920x1440 is
                // compared instead.
                if (width.toFloat() < 1920f) {
                    this@isCorrectSize.width >= minWidth && this@isCorrectSize.height >= height
                } else {
                    // Large images are checked after scaling the longer side down to 1920
                    val unit = (if (this@isCorrectSize.width > this@isCorrectSize.height) this@isCorrectSize.width else this@isCorrectSize.height).toFloat() / 1920f
                    (this@isCorrectSize.width.toFloat() / unit) >= minWidth.toFloat() && (this@isCorrectSize.height.toFloat() / unit) >= height.toFloat()
                }
            }
        }
}
