package app.ui.callbacks

import android.view.View

import androidx.camera.camera2.internal.g_2
import androidx.camera.camera2.internal.h
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.Executor

import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Runnable that, depending on its kind, keeps a swipe-dismiss drag settling, dispatches a
 * lifecycle event once, or hands itself over to an executor.
 */
class DeferredTask private constructor(
    val kind: Int,
    val payload: Any,
    val target: Any,
    var dispatched: Boolean,
) : Runnable {

    /**
     * Constructs a task that hands `event` to `registry` the first time it runs.
     *
     * @param registry The registry that receives the event
     * @param event    The event to dispatch
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(1, event, registry, false)

    constructor(source: h, executor: Executor) : this(2, source, executor, false)


    /** Reposts itself while the drag settles, then calls the dismiss callback when `dismiss` is set.  */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) : this(0, behavior, view, dismiss)



    override fun run() {
        val argument = payload
        val receiver = target
        when (kind) {
            0 -> {
                val behavior = this.payload as SwipeDismissBehavior<*>
                val helper = behavior.a
                // While the helper keeps settling, the task reposts itself for the next animation
                // frame. The dismiss step is reached only once settling has stopped.
                if (helper != null && helper.continueSettling(true)) {
                    (receiver as View).postOnAnimation(this)
                    return
                }
                // For kind 0, dispatched holds the dismiss flag passed to the constructor. When it
                // is false, settling just stops.
                if (!this.dispatched) {
                    return
                }
                val callback = behavior.b
                if (callback != null) {
                    callback.onDismiss(receiver as View)
                    return
                }
                return
            }

            1 -> {
                val processingTask = this
                // The flag makes the event reach the registry at most once, even if the task runs
                // again.
                if (!processingTask.dispatched) {
                    (receiver as LifecycleRegistry).handleLifecycleEvent(argument as Lifecycle.Event)
                    processingTask.dispatched = true
                }
            }

            else -> {
                (receiver as Executor).execute(
                    g_2(1, this)
                )
            }
        }
    }
}
