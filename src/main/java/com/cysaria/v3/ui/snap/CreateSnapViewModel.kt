/*
 * Runs a staged snap-creation flow whose stage index lives in the SavedStateHandle, so it survives
 * process recreation. Index changes are debounced, then combined with the fixed stage list into
 * stage state and mapped to a UI descriptor. Choosing an image jumps the index to the comment
 * stage. Choosing an album records the album info and starts publishing once the temporary snap is
 * ready. init applies any given image path before launching two long-running collectors in
 * viewModelScope.
 */
package com.cysaria.v3.ui.snap

import android.content.ContentResolver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.PublishLogic
import com.shedi.androidkit.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CreateSnapViewModel(
    imagePath: String?,
    resolver: ContentResolver,
    val savedStateHandle: SavedStateHandle,
    val publishLogic: PublishLogic,
) : EventEmitter() {
    val snapIndexState = savedStateHandle.getStateFlow(
        key = "savedState_snapIndex",
        initialValue = if ((imagePath ?: publishLogic.getTempSnap()?.imagePathLocal).isNullOrEmpty()) 0 else 1
    )

    /**
     * Collapses index changes made within 200 ms into the last one, so consumers skip intermediate
     * stages.
     */
    private val currentStageState = snapIndexState.debounce(200)

    private val stageList = MutableStateFlow(listOf(SnapStage.PickPhoto.INSTANCE, SnapStage.AddComment.INSTANCE, SnapStage.PickAlbum.INSTANCE))

    val stageFlow = combine(currentStageState, stageList) { stageIndex, list ->
        StageState(stageList = list, currentStage = list[stageIndex], stageIndex)
    }

    val stageUiFlow = currentStageState.map { stageIndex ->
        when (stageIndex) {
            0 -> PickPhoto(showBottomBorder = true)
            1 -> AddComment(showBottomBorder = true)
            else -> PickAlbum()
        }
    }.distinctUntilChanged()

    val navigator = Navigator(viewModelScope)

    init {
        if (imagePath != null) {
            setImagePath(imagePath)
        }
        viewModelScope.launch {
            observeStages()
        }
        viewModelScope.launch {
            collectSnapImageChanges(resolver)
        }
    }

    fun setImagePath(path: String) {
        publishLogic.updateSnapImage(path)
        // Writing this key updates snapIndexState, since getStateFlow is backed by the same handle
        // entry; with the current list this is index 1.
        savedStateHandle["savedState_snapIndex"] = stageList.value.indexOf(SnapStage.AddComment.INSTANCE)
    }

    fun updateAlbum(album: TargetAlbum, isPrivate: Boolean) {
        // A private snap is kept out of the feed; the album's own hidden flag goes with it.
        publishLogic.updateSnapAlbumInfo(
            !album.isHidden,
            !isPrivate,
            album.id,
            album.name,
            album.isHidden
        )

        // Skips publishing when there is no temporary snap or it is not ready.
        if (publishLogic.getTempSnap()?.isSnapReadyToPublish() == true) {
            publishLogic.publish(2, -1L)
            viewModelScope.launch {
                publishSnap()
            }
        }
    }

}
