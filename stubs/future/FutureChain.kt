package future

import androidx.concurrent.futures.CallbackToFutureAdapter

// Stand-in for a shrunk future chain of CameraX: keeps the completer attached to it.
class FutureChain {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
