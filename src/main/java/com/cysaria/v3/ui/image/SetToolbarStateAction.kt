/*
 * Publishes the given toolbar state through toolbarTitleState, and run suspends for as long as
 * that emit does.
 */
package com.cysaria.v3.ui.image

class SetToolbarStateAction(private val viewModel: ImageSelectorViewModel, private val toolbarState: ImageSelectorBase) {
    suspend fun run() {
        viewModel.toolbarTitleState.emit(value = toolbarState)
    }
}
