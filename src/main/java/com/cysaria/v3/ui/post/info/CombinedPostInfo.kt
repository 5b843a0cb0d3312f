/*
 * Turns a six-slot value array into a PostInfo and emits it, taking the feedback flag from the
 * record type chosen at slot 5.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.domain.logic.UpdateLogic
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<PostInfo>.combinePostInfo(
        vs: Array<Any?>, logic: UpdateLogic
) = PostInfo(vs[0] as Int?, vs[1] as String?, vs[2] as Int?,
  vs[3] as String?, vs[4] as String, vs[5] as Int?, (vs[5] as Int?).let { selectedId -> when (selectedId) {
    // A null id or an id with no matching record type gives false.
    null -> null
    else -> logic.recordTypeInfo.recordTypes.find { it.id == selectedId }
}?.allowFeedback ?: false }).let { emit(it) }
