package com.cysaria.v3.ui.post

import kotlinx.coroutines.flow.FlowCollector

// Passes on whether each received count is greater than zero.
class PositiveCountCollector(private val upstream: FlowCollector<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero and negative counts both become false.
        upstream.emit(value > 0)
    }
}
