/*
 * Queries the media folders and appends them after the given camera items, so camera entries
 * always come first in the returned list.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver

import com.cysaria.v3.ui.image.model.FolderListItem

class FolderMapper(private val cameraItems: List<FolderListItem>, private val viewModel: ImageSelectorViewModel, private val contentResolver: ContentResolver) {
    suspend fun run(): List<FolderListItem> {
        val folderItems = QueryFoldersAction(contentResolver, viewModel).run()
        return cameraItems + folderItems
    }
}
