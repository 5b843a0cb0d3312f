package com.cysaria.v3.ui.post

import androidx.lifecycle.SavedStateHandle
import com.cysaria.domain.logic.IsCarBlockedUseCase
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.prefs.ApiPrefs
import javax.inject.Provider

/**
 * Builds the editor's view model for one post type and car. A business account gets the
 * targeting stage.
 */
class CreatePostViewModelFactory(
    private val publishLogic: Provider<PublishLogic>,
    private val isCarBlocked: Provider<IsCarBlockedUseCase>,
    private val apiPrefs: Provider<ApiPrefs>,
) {
    fun create(savedState: SavedStateHandle, postType: Int, carId: Long) = CreatePostViewModel(
        savedState, postType, carId, publishLogic.get(), isCarBlocked.get(), apiPrefs.get().businessAccount == true
    )
}
