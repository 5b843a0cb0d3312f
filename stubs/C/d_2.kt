package C

import androidx.concurrent.futures.CallbackToFutureAdapter

// Stand-in for a shrunk CameraX result consumer: kind 3 completes the completer it holds with the
// surface's result.
class d_2(private val kind: Int, private val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun accept(result: Any?) {
        if (kind == 3) (value as CallbackToFutureAdapter.Completer<Any?>).set(result)
    }
}
