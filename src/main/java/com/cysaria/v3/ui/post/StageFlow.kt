/*
 * Shows Progress while publishing, Blocked for a blocked car, otherwise the post's own stages.
 */
package com.cysaria.v3.ui.post

import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal fun CreatePostViewModel.observeStages() =
    postPublishingState.flatMapLatest { isPublishing ->
        when {
            isPublishing -> flowOf(PostStage.Progress(postType, carId))
            // The blocked check runs only when not publishing, again on each publishing-state
            // change.
            isCarBlockedUseCase.get(carId) -> flowOf(PostStage.Blocked(postType, carId))
            else -> postStateFlow
        }
    }
