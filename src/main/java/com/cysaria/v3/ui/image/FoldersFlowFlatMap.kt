/*
 * Builds the folder list stream for an access state: camera items are recomputed on every
 * cameraState value, and only under PartAccess or FullMediaAccess are they combined with live
 * folder queries. Otherwise the camera items are emitted alone. Every resulting list is forwarded
 * to the collector until the flow ends or the caller is cancelled.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class FoldersFlowFlatMap(private val contentResolver: ContentResolver, private val viewModel: ImageSelectorViewModel) {
    suspend fun run(collector: FlowCollector<Any>, value: Any) {
        val flow = viewModel.cameraState.map { viewModel.toCameraItems(it) }
        // Folders are queried only when access to the media is granted
        val flatMapFlow = when (value) {
            is PartAccess, is FullMediaAccess -> {
                // flatMapLatest drops the previous content observation whenever camera items
                // change, so folders are always paired with the newest camera list.
                flow.flatMapLatest { FoldersFlatMapLatest(contentResolver, viewModel).run(it) }
            }
            else -> flow
        }
        collector.emitAll(flatMapFlow)
    }
}
