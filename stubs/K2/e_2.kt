package K2

import androidx.concurrent.futures.CallbackToFutureAdapter

// Stand-in for camera2's capture-sequence waiter (shrunk): resolves with the control's sequence number once
// the camera has passed it. No camera runs here, so it resolves at once with that number.
class e_2(private val control: u.f_2, private val sequence: Any?, private val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        completer.set(sequence)
        return "waitForSequence($kind, ${control.i()})"
    }
}
