package com.cysaria.v3.ui.post.feedback

import androidx.lifecycle.SavedStateHandle

/** Builds the feedback stage's view model for one post type and car. */
fun PostFeedbackHolder.getInstance(argPostType: Int, argCarId: Long, handle: SavedStateHandle) =
    PostFeedbackViewModel(handle, argPostType, argCarId, state.publishLogicProvider.get())
