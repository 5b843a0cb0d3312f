package com.cysaria.v3.ui.post.targeting

import kotlinx.coroutines.flow.FlowCollector

class LengthLimitCollector(val _downstream: FlowCollector<Int>) : FlowCollector<String?> {
    // Emits how many of the 256 allowed characters are still free
    override suspend fun emit(value: String?) {
        // A null value counts as empty, giving 256; "abc" gives 253; input beyond 256 characters
        // gives a negative count.
        _downstream.emit(256 - (value?.length ?: 0))
    }
}
