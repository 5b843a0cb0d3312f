package app.util

import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

// Stand-in for DeferrableSurface's private state that its termination listener reads: the lock a,
// the use count b, the closed flag c, the termination future e, and the global counters n and m.
abstract class TrackedSurface {
    @JvmField
    val a = Any()

    @JvmField
    var b = 0

    @JvmField
    var c = false

    abstract val e: Future<*>

    // Prints the global debug counts.
    abstract fun e(message: String, total: Int, used: Int)

    companion object {
        @JvmField
        val n = AtomicInteger()

        @JvmField
        val m = AtomicInteger()
    }
}
