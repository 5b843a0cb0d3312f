/*
 * Sends a CommitSelection event with only this image's path, ignoring whatever else is currently
 * selected.
 */
package com.cysaria.v3.ui.image

import com.cysaria.v3.ui.image.model.Image

class CommitImageAction(private val viewModel: ImageSelectorViewModel, private val image: Image) {
    suspend fun run() {
        viewModel.sendEvent(event = CommitSelection(listOf(image.path)))
    }
}
