/*
 * Pairs each camera picture path with the next selection result, in order and one to one, and
 * passes each pair to CameraPictureHandler, which keeps or deletes the picture.
 */
package com.cysaria.v3.ui.image

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip

class CameraPicturesJob(private val viewModel: ImageSelectorViewModel) {
    suspend fun run() {
        viewModel.cameraPath.zip(viewModel.selectionEvents) { path, result ->
            CameraPictureHandler(viewModel)(path, result)
        }.collect()
    }
}
