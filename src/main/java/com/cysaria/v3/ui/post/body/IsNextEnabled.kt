/*
 * Allows moving on only with a title plus either body text or an image.
 */
package com.cysaria.v3.ui.post.body

import com.cysaria.v3.model.ImageAttachment

internal fun isNextEnabled(title: String, body: String, images: List<ImageAttachment>): Boolean {
    return title.isNotEmpty() && (body.isNotEmpty() || images.isNotEmpty())
}
