/*
 * Navigates to the current stage of each value that stageFlow emits.
 */
package com.cysaria.v3.ui.snap

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CreateSnapViewModel.observeStages() {
    stageFlow.collectLatest { stage ->
        openStage(stage.currentStage)
    }
}
