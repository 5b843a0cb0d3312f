package androidx.work

import java.util.concurrent.atomic.AtomicBoolean

// Stand-in for WorkManager's cancellation listener of a future run on an executor (shrunk): marks
// the work as cancelled so the running step stops reporting.
class o_2(private val cancelled: AtomicBoolean, private val kind: Int) : Runnable {
    override fun run() {
        cancelled.set(true)
    }
}
