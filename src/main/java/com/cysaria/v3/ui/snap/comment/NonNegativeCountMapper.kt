package com.cysaria.v3.ui.snap.comment

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer that checks whether a given integer count represents a non-negative value.
 *
 * This mapper emits `true` if the count is greater than or equal to zero, otherwise `false`.
 *
 * Typical use case: determining whether the remaining characters in an input field are not less than zero.
 *
 * @property upstream The parent [FlowCollector] that receives the validation result.
 */
class NonNegativeCountMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Int> {

    /**
     * Checks if the emitted count value is non-negative (`>= 0`) and forwards
     * the result to the upstream collector.
     */
    override suspend fun emit(value: Int) {
        // Zero counts as within the limit: a count of 0 emits true, -1 emits false.
        upstream.emit(value >= 0)
    }
}
