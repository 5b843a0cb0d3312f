package com.cysaria.v3.ui.post.feedback

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] wrapper which automatically trims all [String] values
 */
class FeedbackStateMapper(
    private val upstream: FlowCollector<String?>,
) : FlowCollector<String?> {
    /**
     * Calls [upstream] flow collector with trimmed value if it's instance of [String],
     * otherwise calls it with initial value.
     */
    override suspend fun emit(value: String?) =
        upstream.emit(value?.trim())
}
