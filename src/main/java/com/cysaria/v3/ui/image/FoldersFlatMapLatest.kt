/*
 * Re-runs the folder query on each change to external image content and emits the camera items
 * followed by the fresh folders; mapLatest cancels an unfinished query when a newer change
 * arrives.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver
import android.provider.MediaStore

import com.cysaria.utils.ext.contentChangesFlow
import com.cysaria.v3.ui.image.model.FolderListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class FoldersFlatMapLatest(
    private val contentResolver: ContentResolver,
    private val viewModel: ImageSelectorViewModel
) {
    suspend fun run(cameraItems: List<FolderListItem>): Flow<List<FolderListItem>> = contentResolver.contentChangesFlow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).mapLatest {
        FolderMapper(cameraItems, viewModel, contentResolver).run()
    }
}
