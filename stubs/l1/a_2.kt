package l1

import kotlinx.coroutines.CoroutineDispatcher

// Stand-in for WorkManager's GreedyScheduler (shrunk): the work specs b.g by id, the lock d, the
// specs j and constraint jobs m by generational id, the constraints tracker n, the task executor c.
class a_2(@JvmField val b: Database, @JvmField val c: TaskExecutor, @JvmField val n: Any?) {
    @JvmField
    val d = Any()

    @JvmField
    val j = HashMap<Any, Any>()

    @JvmField
    val m = HashMap<Any, Any>()

    class Database(@JvmField val g: WorkSpecs)

    fun interface WorkSpecs {
        fun c(id: String): WorkSpec?
    }

    /** A work spec; c() tells whether it has constraints. */
    class WorkSpec(@JvmField val id: String, @JvmField val generation: Int, private val constrained: Boolean) {
        fun c() = constrained
    }

    class TaskExecutor(@JvmField val b: CoroutineDispatcher)
}
