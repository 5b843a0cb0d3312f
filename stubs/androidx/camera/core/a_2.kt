package androidx.camera.core

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

// Stand-in for CameraX's init step (a shrunk lambda of its private initAndRetryRecursively): there
// is no camera service here, so kind 1 ends initialisation at once.
class a_2(
    private val kind: Int,
    private val startMs: Long,
    private val context: Context,
    private val cameraX: CameraX,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val executor: Executor
) : Runnable {
    override fun run() {
        if (kind == 1) completer.set(null)
    }
}
