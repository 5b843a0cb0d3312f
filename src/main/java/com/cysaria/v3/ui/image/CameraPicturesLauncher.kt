/*
 * Starts CameraPicturesJob in the caller's scope, so pairing continues until that scope is
 * cancelled or either zipped flow ends.
 */
package com.cysaria.v3.ui.image

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraPicturesLauncher(private val viewModel: ImageSelectorViewModel) {
    fun launch(scope: CoroutineScope) {
        scope.launch {
            CameraPicturesJob(viewModel).run()
        }
    }
}
