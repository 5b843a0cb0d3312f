/*
 * Sends a CommitSelection event with the paths of all currently selected images, in their stored
 * order.
 */
package com.cysaria.v3.ui.image

class CommitSelectionAction(private val viewModel: ImageSelectorViewModel) {
    suspend fun run() {
        viewModel.sendEvent(event = CommitSelection(viewModel.selectedImages.value.map { it.path }))
    }
}
