package F

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

// Stand-in for CameraX's Futures helpers (shrunk).
object i_2 {
    /** The value of a future that is already done. */
    @JvmStatic
    fun a(future: d4.b_2): Any? {
        check(future.isDone) { "Future was expected to be done, $future" }
        return b(future)
    }

    /** The value of a future, waiting through interrupts. */
    @JvmStatic
    fun b(future: Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    /** A future already holding [value]. */
    @JvmStatic
    fun c(value: Any?): d4.b_2 = k_2(0, value)

    /**
     * Completes [completer] with the outcome of [future] on [executor]; with [cancelWithCompleter] a
     * cancelled completer also cancels the future.
     */
    @JvmStatic
    fun e(
        cancelWithCompleter: Boolean,
        future: d4.b_2,
        completer: CallbackToFutureAdapter.Completer<Any?>,
        executor: Executor
    ) {
        future.a({
            try {
                completer.set(b(future))
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: CancellationException) {
                completer.setCancelled()
            }
        }, executor)
        if (cancelWithCompleter) {
            completer.addCancellationListener({ future.cancel(true) }, Executor { it.run() })
        }
    }
}
