package camera

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

// Stand-in for a shrunk camera2 option control (a zoom/torch-like control): whether it is active, whether an
// update waits for activation, the camera control it updates, the executor of its callbacks and the
// completer of an outstanding request.
class CameraOptionsControl(@JvmField val control: Any?, @JvmField val executor: Executor) {
    @JvmField var active = false
    @JvmField var pending = false
    @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
