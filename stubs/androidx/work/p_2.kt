package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

// Stand-in for WorkManager's executeAsync step (shrunk): runs the block and completes the future
// with its value or its failure, unless it was cancelled first.
class p_2(
    private val cancelled: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val block: Any
) : Runnable {
    override fun run() {
        if (cancelled.get()) return
        try {
            completer.set((block as () -> Any?).invoke())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
