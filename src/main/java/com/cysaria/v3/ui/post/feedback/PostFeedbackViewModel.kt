/*
 * Turns a saved post's feedback fields into screen state and keeps them across process recreation.
 * Each input lives in SavedStateHandle under its own key, seeded from the post read through
 * PublishLogic. Text inputs are trimmed before they feed the combined PostFeedback flow, which
 * also drives the next-button state. A coroutine in viewModelScope hands that combined flow to
 * collectPostFeedback until the view model is cleared.
 */
package com.cysaria.v3.ui.post.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cysaria.domain.logic.PublishLogic
import base.EventEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class PostFeedbackViewModel (

    @JvmField val savedState: SavedStateHandle,
    blogId: Int,
    postId: Long,
    publishLogic: PublishLogic
): EventEmitter()
{
    //outs
    val feedbackEnabled: StateFlow<Boolean>
    val postFeedbackFlow: Flow<PostFeedback>
    val feedbackPositive: Flow<Boolean>
    val feedbackInputStateFlow: Flow<Boolean>
    val remainingChars: Flow<Int>
    val nextEnabledFlow: Flow<Boolean>
    /** The company and the text typed, as the screen restores them. */
    val feedbackInputState: Flow<Pair<String?, String?>>

    init{
        val post = publishLogic.getSavedPost(blogId, postId, true)
        // A value already stored under the key takes precedence over the post's value, so restored
        // state overrides the saved post.
        feedbackEnabled = savedState.getStateFlow("savedState_feedbackEnabled", post.feedbackProvided)
        val feedbackPositiveInput = savedState.getStateFlow("savedState_feedbackPositive", post.feedbackSatisfied)
        // Null means no choice yet, and those states are dropped here, but PostFeedback below
        // still gets the raw nullable value.
        feedbackPositive = feedbackPositiveInput.filterNotNull()

        val companyInput = savedState.getStateFlow("savedState_company", post.feedbackCompany)
        val company = companyInput.map { it?.trim() }
        val feedbackInputInput = savedState.getStateFlow("savedState_feedbackInput", post.feedbackBody)
        val feedbackInput = feedbackInputInput.map { it?.trim() }
        // Built from the untrimmed inputs, unlike the trimmed flows below, so restored text keeps
        // its spaces.
        feedbackInputState = feedbackInput(companyInput, feedbackInputInput)
        // True when either trimmed field has a non-blank character; for example, company "  " with
        // an empty body gives false.
        feedbackInputStateFlow = combine(company, feedbackInput) { companyName, body ->
            !companyName.isNullOrBlank() || !body.isNullOrBlank()
        }

        postFeedbackFlow = combine(
                feedbackEnabled,
                feedbackPositiveInput,
                company,
                feedbackInput) { enabled, positive, companyName, body ->
            PostFeedback(enabled, positive, companyName, body)
        }
        // characters left of the 145 allowed for the feedback text
        remainingChars = feedbackInput.map { 145 - (it?.length ?: 0) }
        nextEnabledFlow = postFeedbackFlow.mapLatest { it.isReadyToNext }

        viewModelScope.launch {
            postFeedbackFlow.collectPostFeedback(publishLogic, blogId, postId)
        }
    }

    /**
     * Writing the key makes feedbackEnabled and every flow combined from it emit again.
     */
    fun changeFeedbackState(feedbackEnabled: Boolean) {
        savedState["savedState_feedbackEnabled"] = feedbackEnabled
    }
}
