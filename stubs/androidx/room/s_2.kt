package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Stand-in for Room's TransactionExecutor (internal in the served Room): runs its commands one at a
// time on the executor it wraps; e is its lock and d() hands the next command on.
class s_2(private val executor: Executor) : Executor {
    @JvmField
    val e = Any()

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(e) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    d()
                }
            })
            if (active == null) d()
        }
    }

    fun d() {
        synchronized(e) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
