package r4

import java.util.concurrent.Executor

// Stand-in for Crashlytics' core (not served) as its send-at-crash step reads it: f holds the report
// manager m (g sends the reports) and the executors e (a: the common worker).
class l_2(@JvmField val f: Core) {
    class Core(@JvmField val m: Reports, @JvmField val e: Executors)

    fun interface Reports {
        fun g(settings: Any?, executor: Executor?): x3.m_2
    }

    class Executors(@JvmField val a: Executor?)
}
