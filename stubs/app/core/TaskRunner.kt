package app.core

import com.google.common.util.concurrent.FutureCallback

// Stand-in for camera2's shrunk future callback (a kind-switch class): kind 0 is told how a control's update
// ended. Nothing here waits on that outcome.
class TaskRunner(private val kind: Int, private val target: Any?) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) = Unit

    override fun onFailure(t: Throwable) = Unit
}
