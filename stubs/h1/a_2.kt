package h1

// Stand-in for WorkManager's DelayedWorkTracker (shrunk): hands delayed work to the scheduler a.
class a_2(@JvmField val a: Scheduler) {
    fun interface Scheduler {
        fun c(workSpec: m1.m_2)
    }

    companion object {
        @JvmField
        val e = "DelayedWorkTracker"
    }
}
