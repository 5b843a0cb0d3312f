package com.cysaria.v3.ui.snap.comment

import com.cysaria.v3.model.SnapModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer that maps a [SnapModel] instance (or null) to its corresponding
 * local image file path.
 *
 * This transformation is used to extract the `imagePathLocal` property from a [SnapModel],
 * passing null on if the model is not set.
 *
 * @property upstream The parent [FlowCollector] that receives the mapped image path.
 */
class SnapImagePathMapper(
    private val upstream: FlowCollector<String?>
) : FlowCollector<SnapModel?> {

    /**
     * Transforms an incoming [SnapModel] into its local image path (if available)
     * and forwards the result to the upstream collector.
     */
    override suspend fun emit(value: SnapModel?) {
        // A null model and a model with a null imagePathLocal both map to null, so downstream
        // cannot tell them apart.
        val mappedValue = value?.imagePathLocal
        // Every value is forwarded, repeats included.
        upstream.emit(mappedValue)
    }
}
