package o1

import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

// Stand-in for RxWorker's single-to-future adapter (shrunk): completes the completer with the
// single's value or error, and disposes the subscription when the future is cancelled.
class a_2(private val completer: CallbackToFutureAdapter.Completer<Any?>) : SingleObserver<Any> {
    override fun onSubscribe(d: Disposable) {
        completer.addCancellationListener({ d.dispose() }, { it.run() })
    }

    override fun onSuccess(t: Any) {
        completer.set(t)
    }

    override fun onError(e: Throwable) {
        completer.setException(e)
    }
}
