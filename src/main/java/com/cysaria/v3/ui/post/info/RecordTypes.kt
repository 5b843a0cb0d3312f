package com.cysaria.v3.ui.post.info

import com.cysaria.domain.api.dto.response.RecordType
import com.cysaria.domain.logic.UpdateLogic
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once from the loaded data, and an id listed in several groups keeps only its first
 * position.
 */
suspend fun UpdateLogic.recordTypes(collector: FlowCollector<List<RecordType>>) {
    val groups = recordTypeGroupInfo.groups
    val typesMap = recordTypeInfo.recordTypes.associateBy(RecordType::id)
    // Record types in group order; ids without a known type are skipped
    collector.emit(groups.asSequence().map { it.items }.flatten().distinct()
        .filter { typesMap.containsKey(it) }.mapNotNull { typesMap[it] }.toList())
}
