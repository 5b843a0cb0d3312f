/*
 * Only forwards the given ImageSizeError to the view model as an event; no selection state changes
 * here.
 */
package com.cysaria.v3.ui.image

class SelectImageAction(
    private val viewModel: ImageSelectorViewModel,
    private val invalidImageSize: ImageSizeError
) {
    suspend fun run() {
        viewModel.sendEvent(event = invalidImageSize)
    }
}
