/*
 * Turns each list of images it collects into selected items numbered from 1 in list order, then
 * emits them to upstream.
 */
package com.cysaria.v3.ui.image

import com.cysaria.v3.ui.image.model.Image
import com.cysaria.v3.ui.image.model.SelectedImageItem

import kotlinx.coroutines.flow.FlowCollector

class SelectedImagesFlowMapper(val upstream: FlowCollector<List<SelectedImageItem>>) : FlowCollector<List<Image>> {
    override suspend fun emit(value: List<Image>) {
        // For example, [a, b] becomes items (a, 1) and (b, 2), and an empty list is passed on
        // empty.
        upstream.emit(value.mapIndexed { index, image ->
            SelectedImageItem(image, index + 1)
        })
    }
}
