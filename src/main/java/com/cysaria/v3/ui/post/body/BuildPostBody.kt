/*
 * Packs the title, the body and the attachments' paths, in list order, into a PostBody.
 */
package com.cysaria.v3.ui.post.body

import com.cysaria.v3.model.ImageAttachment

internal fun buildPostBody(title: String, body: String, imageAttachments: List<ImageAttachment>): PostBody {
    return PostBody(title, body, imageAttachments.map { it.path })
}
