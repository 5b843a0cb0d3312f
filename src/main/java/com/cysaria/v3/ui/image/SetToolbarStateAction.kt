package com.cysaria.v3.ui.image

class SetToolbarStateAction(private val viewModel: ImageSelectorViewModel, private val toolbarState: ToolbarState) {
    suspend fun run() {
        // emit may suspend, so this must run inside a coroutine.
        viewModel.toolbarState.emit(value = toolbarState)
    }
}
