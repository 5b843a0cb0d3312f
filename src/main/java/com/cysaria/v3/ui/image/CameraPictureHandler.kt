package com.cysaria.v3.ui.image

import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch

class CameraPictureHandler(private val viewModel: ImageSelectorViewModel) {
    suspend operator fun invoke(path: String, shouldSelect: Boolean) {
        // Remove path from state handle
        viewModel.savedStateHandle.set<String>("savedState_takePicturePath", null)

        // Select the taken picture or discard it
        val file = File(path)
        if (shouldSelect) {
            // Selection runs in the view model scope, so it is not tied to the caller's coroutine;
            // a rejected picture is deleted from disk instead.
            viewModel.viewModelScope.launch { SelectFileAction(file, viewModel).run() }
        } else {
            file.delete()
        }
    }
}
