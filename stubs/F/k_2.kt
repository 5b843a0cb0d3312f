package F

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

// Stand-in for CameraX's immediate futures (shrunk): kind 0 holds a value, kind 1 a failure.
class k_2(private val kind: Int, private val value: Any?) : d4.b_2 {
    override fun a(listener: Runnable, executor: Executor) = executor.execute(listener)

    override fun cancel(mayInterruptIfRunning: Boolean) = false

    override fun isCancelled() = false

    override fun isDone() = true

    override fun get(): Any? = if (kind == 1) throw ExecutionException(value as Throwable) else value

    override fun get(timeout: Long, unit: TimeUnit): Any? = get()
}
