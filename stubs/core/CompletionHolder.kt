package core

import androidx.concurrent.futures.CallbackToFutureAdapter

// Stand-in for a shrunk CameraX holder of the completer that its merged runnable settles once.
interface CompletionHolder {
    var completer: CallbackToFutureAdapter.Completer<Any?>?
}
