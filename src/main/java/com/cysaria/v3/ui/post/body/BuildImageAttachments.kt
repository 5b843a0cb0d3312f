/*
 * Turns image paths into attachments carrying pixel size and a 1-based order.
 */
package com.cysaria.v3.ui.post.body

import android.graphics.BitmapFactory
import com.cysaria.v3.model.ImageAttachment

internal fun buildImageAttachments(paths: List<String>, addedIndexes: Set<Int>): List<ImageAttachment> {
    return paths.mapIndexed { index, path ->
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Decodes bounds only, so outWidth and outHeight get filled without loading pixels.
        BitmapFactory.decodeFile(path, options)
        // The first path gets order 1, and that order is checked against addedIndexes.
        val order = index + 1
        ImageAttachment(path, options.outWidth, options.outHeight, order, addedIndexes.contains(order))
    }
}
