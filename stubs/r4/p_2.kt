package r4

import java.util.concurrent.Executor

// Stand-in for Crashlytics' breadcrumb handler (not served): its logger a, with the start time d
// and the background worker o.a that writes the breadcrumbs.
class p_2(@JvmField val a: Logger) {
    class Logger(@JvmField val d: Long, @JvmField val o: Worker)

    class Worker(@JvmField val a: Background)

    fun interface Background {
        fun a(task: Runnable)
    }

    companion object {
        @JvmStatic
        fun of(executor: Executor) = p_2(Logger(System.currentTimeMillis(), Worker(Background { executor.execute(it) })))
    }
}
