package com.cysaria.v3.ui.post.body

import androidx.lifecycle.SavedStateHandle

/** Builds the body stage's view model for one post type and car. */
class PostBodyPresenterHolder(private val publishLogic: PublishLogicFactory) {
    fun create(savedState: SavedStateHandle, postType: Int, carId: Long) =
        PostBodyViewModel(savedState, postType, carId, publishLogic.get())
}
