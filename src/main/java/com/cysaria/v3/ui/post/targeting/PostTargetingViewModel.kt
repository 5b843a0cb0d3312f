/*
 * Seeds the targeting text from the saved post for this post type and car. It keeps the text in
 * the saved-state handle under "savedState_targeting" and wraps it in the router and wrapper.
 * While viewModelScope lives, each newest value is sent to publishLogic, and a newer value cancels
 * an update that is still running.
 */
package com.cysaria.v3.ui.post.targeting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.h

import base.EventEmitter

import com.cysaria.domain.logic.PublishLogic
import com.cysaria.v3.ui.image.PostFlowRouter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PostTargetingViewModel(
    val savedState: SavedStateHandle,
    postType: Int,
    carId: Long,
    publishLogic: PublishLogic
) : EventEmitter() {

    val targetingFlow: PostFlowRouter
    val targetingWrapper: h

    init {
        // The saved post's targeting is only the initial value: a value already stored under the
        // key, as after process recreation, takes precedence.
        targetingFlow = PostFlowRouter(
            savedState.getStateFlow(
                "savedState_targeting", publishLogic.getSavedPost(postType, carId, true).targeting
            ), 4
        )
        targetingWrapper = h(3, targetingFlow)

        viewModelScope.launch {
            targetingFlow.collectLatest { publishLogic.updatePostTargeting(Pair(postType, carId), it as String?) }
        }
    }
}
