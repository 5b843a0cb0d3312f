package u4

import x3.m_2

// Stand-in for Play services' Tasks helpers (shrunk).
object u0_2 {
    /** A task that already holds [value]. */
    @JvmStatic
    fun j(value: Any?): m_2 = m_2().also { it.n(value) }

    /** A task that succeeds once all [tasks] have, or fails with the first failure. */
    @JvmStatic
    fun p(tasks: Collection<m_2?>): m_2 {
        val all = m_2()
        val pending = java.util.concurrent.atomic.AtomicInteger(tasks.size)
        if (tasks.isEmpty()) all.n(null)
        for (task in tasks) {
            if (task == null) {
                if (pending.decrementAndGet() == 0) all.n(null)
                continue
            }
            task.c { done ->
                synchronized(all) {
                    if (all.d || pending.get() < 0) return@c
                    val e = done.h()
                    when {
                        e != null -> { pending.set(-1); all.m(e) }
                        done.d -> { pending.set(-1); all.o() }
                        pending.decrementAndGet() == 0 -> all.n(null)
                    }
                }
            }
        }
        return all
    }
}
