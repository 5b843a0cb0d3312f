package com.cysaria.v3.ui.image

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to [downstream] unchanged. */
class ForwardingFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
