// Stand-in for a shrunk merge of flow operators (androidx.work.impl.constraints.h, no public name)
// as the post targeting screen uses it (kind 3): how many characters of the targeting text are left.
package androidx.work.impl.constraints

import com.cysaria.v3.ui.post.targeting.LengthLimitCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class h(private val kind: Int, private val source: Flow<*>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        @Suppress("UNCHECKED_CAST")
        (source as Flow<String?>).collect(LengthLimitCollector(collector))
    }
}
