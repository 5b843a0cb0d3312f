/*
 * Keeps the post's comments-enabled and public flags in SavedStateHandle, combines them into one
 * PostPublishDetails flow, and writes each emitted pair back through PublishLogic for the view
 * model's lifetime.
 */
package com.cysaria.v3.ui.post.publish

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.PublishLogic
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PostPublishDetailsViewModel(
    @JvmField val savedState: SavedStateHandle,
    postType: Int,
    carId: Long,
    publishLogic: PublishLogic,
) : EventEmitter() {

    val publishDetailsFlow = run {
        val savedPost = publishLogic.getSavedPost(postType, carId, true)
        // The saved post's values only seed missing keys, so values restored from saved state take
        // precedence.
        val commentsEnabledFlow = savedState.getStateFlow("savedState_isCommentsEnabled", savedPost.isCommentsAllowed)
        val publicFlow = savedState.getStateFlow("savedState_isPublic", savedPost.isPublic)
        combine(commentsEnabledFlow, publicFlow, ::PostPublishDetails)
    }.apply {
        // Persist every change of the publish details
        viewModelScope.launch {
            // collectLatest cancels an unfinished update when a newer pair arrives.
            collectLatest {
                publishLogic.updatePostDetails(postType to carId, it.isCommentsEnabled, it.isPublic)
            }
        }
    }
}
