package threads

import java.util.concurrent.ThreadFactory

// Stand-in for a shrunk library thread factory that names its worker threads.
class WorkerThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable) = Thread(runnable, name)
}
