/*
 * Runs one of three deferred actions chosen by mode: showing a LinearLayout when flag is set,
 * hiding it when flag is clear, or switching a CameraOptionsControl between active and inactive.
 * The private constructor stores mode, flag and target together; the layout constructor takes its
 * mode from the caller, while the camera constructor always uses mode 2.
 */
package com.cysaria.v3.ui.post.body

import android.view.View
import android.widget.LinearLayout
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera.CameraOptionsControl
import app.core.TaskRunner
import futures.ChainedFuture
import resolver.ResolverFunction

class PostBodyRunnable private constructor(
    val mode: Int,
    val flag: Boolean,
    val target: Any
) : Runnable {

    constructor(flag: Boolean, layout: LinearLayout, mode: Int) : this(mode, flag, layout)

    constructor(state: CameraOptionsControl, active: Boolean) : this(2, active, state)

    override fun run() {
        when (mode) {
            // Modes 0 and 1 act only for one flag value; with the other value, run leaves the
            // layout unchanged.
            0 -> {
                if (flag) {
                    (target as LinearLayout).visibility = View.VISIBLE
                }
            }
            1 -> {
                if (!flag) {
                    (target as LinearLayout).visibility = View.GONE
                }
            }
            else -> {
                // Switches the control's active state: a pending update is applied on activation,
                // an outstanding request is cancelled on deactivation.
                val state = target as CameraOptionsControl
                val active = flag

                // Setting the state it already has does nothing, so each transition sends the
                // pending update or fails the completer at most once.
                if (state.active != active) {
                    state.active = active
                    if (active) {
                        if (state.pending) {
                            ChainedFuture.of(CallbackToFutureAdapter.getFuture(ResolverFunction(11, state.control)))
                                .addCallback(TaskRunner(0, state), state.executor)
                            // Cleared after scheduling, so a later reactivation sends no update
                            // unless pending is set again.
                            state.pending = false
                        }
                    } else {
                        val e = CameraControl.OperationCanceledException("The camera control has became inactive.")
                        val completer = state.completer
                        if (completer != null) {
                            completer.setException(e)
                            // Dropping the completer after failing it keeps a later deactivation
                            // from failing it a second time.
                            state.completer = null
                        }
                    }
                }
            }
        }
    }
}
