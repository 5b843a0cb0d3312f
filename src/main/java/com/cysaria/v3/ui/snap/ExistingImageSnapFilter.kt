/*
 * Wraps a collector and forwards a snap only when the snap is null, has no local image path, or
 * has a path that names no existing file.
 */
package com.cysaria.v3.ui.snap

import com.cysaria.v3.model.SnapModel
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ExistingImageSnapFilter(
    private val upstreamCollector: FlowCollector<SnapModel?>
) : FlowCollector<SnapModel?> {
    /**
     * Passes on only snaps that have no existing local image.
     */
    override suspend fun emit(value: SnapModel?) {
        val imagePathLocal = value?.imagePathLocal
        if (value == null || imagePathLocal.isNullOrEmpty() || !File(imagePathLocal).exists()) {
            // A snap whose image file exists is dropped, and nothing is sent on.
            upstreamCollector.emit(value)
        }
    }
}
