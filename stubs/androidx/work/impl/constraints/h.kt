// Stand-in for a shrunk merge of flow operators (androidx.work.impl.constraints.h, no public name)
// as the post targeting screen uses it: the counts of its source flow, handed on as they come.
package androidx.work.impl.constraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class h(private val kind: Int, private val source: Flow<*>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { collector.emit(it as Int) }
    }
}
