package shared

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

// Stand-in for CameraX's package-private handler executor: runs each command on the handler.
class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
