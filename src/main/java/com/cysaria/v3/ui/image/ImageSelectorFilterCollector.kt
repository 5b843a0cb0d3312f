/*
 * Maps every incoming value to whether it is a PartAccess and forwards that Boolean downstream.
 */
package com.cysaria.v3.ui.image

import kotlinx.coroutines.flow.FlowCollector

class ImageSelectorFilterCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value is PartAccess)
    }
}
