/*
 * Adapts a Boolean collector to accept numbers, sending true for counts above zero.
 */
package com.cysaria.v3.ui.snap

import kotlinx.coroutines.flow.FlowCollector

class PositiveCountToBooleanMapper(
    private val upstreamCollector: FlowCollector<Boolean>
) : FlowCollector<Number> {
    /**
     * Emits whether the count is positive.
     */
    override suspend fun emit(value: Number) {
        // toInt truncates fractions first, so 0.9 maps to false.
        upstreamCollector.emit(value.toInt() > 0)
    }
}
