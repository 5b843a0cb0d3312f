/*
 * Trims leading and trailing whitespace from each emitted string before passing it downstream;
 * null passes through as null.
 */
package com.cysaria.v3.ui.post.targeting

import kotlinx.coroutines.flow.FlowCollector

class TargetingFlowMapper(val _downstream: FlowCollector<String?>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        _downstream.emit(value?.trim()?.toString())
    }
}
