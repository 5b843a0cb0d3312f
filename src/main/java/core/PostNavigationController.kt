/*
 * Runs one deferred action on a single target object, chosen by an integer code. Each instance
 * pairs a kind with one target, and run() casts the target to the type that kind expects before
 * acting on it. Because the class is a Runnable, one class can carry many different callbacks to
 * anything that accepts a Runnable. The class keeps no state of its own; any effect lands on the
 * target's fields or calls. A target that does not match its kind fails with ClassCastException
 * when run() executes.
 */
package core

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.i_2
import androidx.camera.core.impl.C_2
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import flush.Flusher
import input.AutoCompleteHelper
import input.SearchPopup
import java.util.ArrayDeque
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import messaging.MessageIntentHandler
import pipeline.FragmentFactory
import pipeline.OutputHolder
import refresh.Refresher
import registry.Registrar
import settings.AppSettings
import sheet.SideSheetDragHelper
import search.SearchBoxHelper
import state.StateFlowAsFlow
import surface.ManagedResource
import surface.Releasable
import surface.SessionTracker
import util.ActionRunner
import util.FactoryHolder
import app.util.FragmentResultCallback

/** Runs one of several deferred actions, chosen by [kind], on [target]. */
class PostNavigationController(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    /**
     * Codes 0 through 28 each have a branch. Any other value, negative ones included, falls to the
     * final branch and is treated as a Future.
     */
    override fun run() {
        when (kind) {
            // Completes the pending completer with null and then clears it. A second run finds
            // null and does nothing, so the completer is set only once.
            0 -> {
                val holder = target as CompletionHolder
                val completer = holder.completer
                if (completer != null) {
                    completer.set(null)
                    holder.completer = null
                }
            }
            1 -> (target as androidx.camera.core.c_2).n()
            2 -> {
                // Only verifies that the factory is set.
                (target as FactoryHolder).factory as FragmentFactory
            }
            3 -> (target as Refresher).refresh()
            // cancel(true) also interrupts the task if it is already running.
            4 -> (target as ScheduledFuture<*>).cancel(true)
            5 -> (target as CallbackToFutureAdapter.Completer<Any?>).set(null)
            6 -> (target as CarouselLayoutManager).requestLayout()
            7 -> {
                val settings = target as AppSettings
                // Wraps the settings in an ActionRunner of kind 6 and registers it with the
                // settings' own registrar.
                val runner = ActionRunner(6, settings)
                (settings.registrar as Registrar).register(runner)
            }
            8 -> (target as ManagedResource).close()
            9 -> {
                val tracker = target as SessionTracker
                // The released flag is set before dispatch() so that the dispatch already sees the
                // session as released.
                tracker.released = true
                tracker.dispatch()
            }
            10 -> (target as FragmentResultCallback).onResult()
            11 -> (target as C_2).b()
            12 -> {
                // A null output means there is nothing to release. Otherwise every edge in the
                // output map is released.
                val out = (target as OutputHolder).output as SurfaceProcessorNode.Out?
                if (out != null) {
                    for (edge in out.values) {
                        (edge as Releasable).release()
                    }
                }
            }
            13 -> {
                val flusher = target as Flusher
                // The request flag is raised before flush() runs, so the flush sees it as
                // requested.
                flusher.flushRequested = true
                flusher.flush()
            }
            14 -> {
                // Same release loop as kind 12, but for the dual-node output kept in the holder's
                // fourth slot.
                val out = (target as StateFlowAsFlow).fourth as DualSurfaceProcessorNode.Out?
                if (out != null) {
                    for (edge in out.values) {
                        (edge as Releasable).release()
                    }
                }
            }
            15 -> {
                val view = target as View
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The `!!` throws if the context has
                // no input method service.
                view.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            16 -> (target as SearchBoxHelper).update()
            17 -> {
                val holder = target as StateFlowAsFlow
                // Locks the deque itself, so the snapshot cannot interleave with other code that
                // also synchronizes on it. Each entry is followed by the separator from third,
                // trailing one included. For example, ["a","b"] with "," is stored as "a,b,".
                // commit() writes synchronously while the lock is held.
                synchronized(holder.fourth as ArrayDeque<*>) {
                    val editor = (holder.first as SharedPreferences).edit()
                    val key = holder.second as String
                    val builder = StringBuilder()
                    for (s in holder.fourth as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(holder.third as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            18 -> {
                val request = target as MessageIntentHandler
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // Completing with null after the warning lets anything waiting on the result
                // continue instead of hanging.
                request.result.complete(null)
            }
            19 -> {
                val tracker = target as SideSheetDragHelper
                // Clears the posted flag first, so the tracker treats this run as finished.
                tracker.posted = false
                val behavior = tracker.owner as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper reports it is still settling, the target state goes back
                // to the tracker to continue.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == SideSheetBehavior.STATE_SETTLING) {
                    // Still settling: apply the target state directly.
                    behavior.state = tracker.targetState
                }
            }
            20 -> (target as SearchPopup).setActive(true)
            21 -> {
                val helper = target as AutoCompleteHelper
                // Records the current popup state as lastPopupShowing, so later checks compare
                // against what is shown now.
                val popupShowing = helper.textView.isPopupShowing
                helper.setChecked(popupShowing)
                helper.lastPopupShowing = popupShowing
            }
            22 -> (target as TextInputLayout).e.requestLayout()
            23 -> (target as FragmentActivity).invalidateOptionsMenu()
            24 -> {
                val reporter = target as i_2
                val pending = reporter.c
                // The pending runnable runs at most once; it is cleared afterwards.
                if (pending != null) {
                    pending.run()
                    reporter.c = null
                }
            }
            25 -> {
                val activity = target as androidx.activity.k_2
                // Known framework failures after the state is saved or the host is gone are ignored.
                try {
                    androidx.activity.k_2.D(activity)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            26 -> androidx.activity.l_2.b(target as androidx.activity.l_2)
            27 -> (target as androidx.camera.camera2.internal.e_2).a()
            28 -> (target as androidx.camera.camera2.internal.f_2).a()
            else -> (target as Future<*>).cancel(true)
        }
    }
}
