/*
 * Event carrying a post that failed its own validation.
 */
package com.cysaria.v3.ui.post

import com.cysaria.v3.mvp.model.PostTemplateModel
import com.cysaria.v3.ui.image.ImageSelectorEvent

internal data class InvalidPost(
    val post: PostTemplateModel,
) : ImageSelectorEvent()
