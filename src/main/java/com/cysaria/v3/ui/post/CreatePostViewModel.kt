package com.cysaria.v3.ui.post

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.IsCarBlockedUseCase
import com.cysaria.domain.logic.PublishLogic
import com.shedi.androidkit.navigation.Navigator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CreatePostViewModel(
    private val savedState: SavedStateHandle,
    val postType: Int,
    val carId: Long,
    val publishLogic: PublishLogic,
    val isCarBlockedUseCase: IsCarBlockedUseCase,
    stageFlag: Boolean
) : EventEmitter() {
    val savedPostFlow = publishLogic
        .savedPostFlow(postType, carId, true)

    val postPublishingState = MutableStateFlow(publishLogic.isPostPublishing(postType, carId))
    /**
     * Stored under this key so the stage survives process recreation. It starts at 0, which is the
     * BODY stage.
     */
    private val postIndexState = savedState.getStateFlow("savedState_postIndex", 0)

    private val stageListState = stageListFlow(stageFlag)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * An index past the end of the stage list gives the last stage.
     */
    val postStateFlow = combine(postIndexState, stageListState.filterNotNull()) { index, stages ->
        selectCurrentStage(index, stages)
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
        // The stage shown follows the publishing state, the car's blocked state and the index.
        viewModelScope.launch {
            navigateToStages()
        }
    }

    fun goToNextStage() {
        // Once the stage list is known, the index stops at the last stage.
        val nextIndex = postIndexState.value + 1
        val lastIndex = stageListState.value?.lastIndex ?: nextIndex
        savedState["savedState_postIndex"] = nextIndex.coerceAtMost(lastIndex.coerceAtLeast(0))
    }

    fun goToPreviousStage() {
        savedState["savedState_postIndex"] = (postIndexState.value - 1).coerceAtLeast(0)
    }

    fun publishPost() {
        viewModelScope.launch {
            validateAndPublish()
        }
    }

    private fun stageListFlow(stageFlag: Boolean) = savedPostFlow
        .map { it?.feedbackEnabled == true }
        .distinctUntilChanged()
        .mapLatest { hasFeedback -> stageListFor(stageFlag, hasFeedback) }

    /** What the screen hears of the editor, besides an InvalidPost. */
    sealed interface Event {
        /** The post went to background publishing; the editor closes. */
        object PostPublished : Event
    }
}
