package resolver

import androidx.concurrent.futures.CallbackToFutureAdapter

// Stand-in for camera2's shrunk request resolver (a kind-switch class): kind 11 applies a control's pending
// update. No camera runs here, so the request completes at once.
class ResolverFunction(private val kind: Int, private val control: Any?) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        completer.set(null)
        return "ResolverFunction($kind)"
    }
}
