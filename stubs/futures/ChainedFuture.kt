package futures

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

// Stand-in for CameraX's shrunk future chain: of(future) wraps a future, addCallback hands on to Guava.
class ChainedFuture<T>(private val future: ListenableFuture<T>) {
    fun addCallback(callback: FutureCallback<in T>, executor: Executor) = Futures.addCallback(future, callback, executor)

    companion object {
        @JvmStatic
        fun <T> of(future: ListenableFuture<T>) = ChainedFuture(future)
    }
}
