package com.cysaria.v3.ui.post

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.IsCarBlockedUseCase
import com.cysaria.domain.logic.PublishLogic
import com.shedi.androidkit.navigation.Navigator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CreatePostViewModel(
    private val savedState: SavedStateHandle,
    private val postType: Int,
    private val carId: Long,
    private val publishLogic: PublishLogic,
    private val isCarBlocked: IsCarBlockedUseCase,
    stageFlag: Boolean
) : EventEmitter() {
    private val savedPostFlow = publishLogic
        .savedPostFlow(postType, carId, true)

    private val postPublishingState = publishLogic.isPostPublishing(postType, carId).asStateFlow()
    /**
     * Stored under this key so the stage survives process recreation. It starts at 0, which is the
     * BODY stage.
     */
    private val postIndexState = savedState.getStateFlow("savedState_postIndex", 0)

    /**
     * An index past the end of the stage list gives null, not an exception.
     */
    val postStateFlow = combine(postIndexState, stageListFlow(stageFlag)) { index, stages ->
        stages.getOrNull(index)
    }

    // While the post is being published no saved post is exposed.
    private val postState = postPublishingState.flatMapLatest {
        if (it) {
            flowOf(null)
        } else {
            savedPostFlow
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val saveTemplateNavigationEnabledFlow = postState
        .mapLatest { it != null }
        .distinctUntilChanged()

    val isNotFirstStageFlow = postIndexState
        .map { it > 0 }
        .distinctUntilChanged()

    val navigator = Navigator(viewModelScope)

    init {
        // The car's blocked state is checked only once, when the view model is created.
        viewModelScope.launch {
            val isBlocked = isCarBlocked(carId)
            navigator.emit(CreatePostScreenLoadingStateChanged(isBlocked))
        }
    }

    fun goToNextStage() {
        // There is no upper bound here. Past the last stage, postStateFlow emits null.
        savedState["savedState_postIndex"] = postIndexState.value + 1
    }

    fun publishPost() {
        viewModelScope.launch {
            publishLogic.publishPost(postType, carId)
        }
    }

    private fun stageListFlow(stageFlag: Boolean) = savedPostFlow
        .map { it?.isPostPreviewEnabled() == true }
        .distinctUntilChanged()
        .mapLatest { isPreviewEnabled ->
            buildList {
                add(PostStage.BODY)
                // PREVIEW is added only when both the saved post and stageFlag allow it.
                if (isPreviewEnabled && stageFlag) add(PostStage.PREVIEW)
            }
        }

}
