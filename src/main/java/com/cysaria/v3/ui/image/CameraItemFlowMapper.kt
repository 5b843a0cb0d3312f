/*
 * Takes each Boolean it collects and emits a one-element list to upstream, holding a camera item
 * built from that value.
 */
package com.cysaria.v3.ui.image

import com.cysaria.v3.ui.image.model.FolderListItem
import kotlinx.coroutines.flow.FlowCollector

class CameraItemFlowMapper(val upstream: FlowCollector<List<Any>>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(
                listOf(
                        FolderListItem.CameraItem(value)
                )
        )
    }
}
