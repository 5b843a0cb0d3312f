// Stand-in for WorkManager's shrunk default-executor thread factory (androidx.work.c_2, no public
// name): numbered worker threads, daemon or not as asked.
package androidx.work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class c_2(private val asDaemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "WM.task-" + count.incrementAndGet()).also { it.isDaemon = asDaemon }
}
