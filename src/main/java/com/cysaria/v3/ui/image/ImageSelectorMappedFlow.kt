package com.cysaria.v3.ui.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The picker's state flows seen through [kind]: 1 tells whether each media access state is the
 * partial one, 3 passes only the non-null values (the path of the photo being taken).
 */
class ImageSelectorMappedFlow<T>(private val source: Flow<Any?>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            1 -> source.collect(ImageSelectorFilterCollector(collector as FlowCollector<Boolean>))
            else -> source.collect { value -> if (value != null) collector.emit(value as T) }
        }
    }
}
