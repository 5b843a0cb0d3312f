/*
 * Routes many unrelated callback interfaces through one object whose integer task, fixed at
 * construction, picks the behavior: most methods switch on it and fall through to a default branch
 * for values they do not list. Kinds handled here include 5 and 6 in apply, 0 to 2 and 7 in
 * create, 10 in then, 18 to 21 for transition notifications and 25 and 28 in call. mapSuccess,
 * onFailure, onSurfaceRequested and onApplyWindowInsets act the same for every kind. No state is
 * kept besides the kind, though create may set the shared VersionRegistry.instance.
 */
package app.dispatch

import storage.QueryFunction
import storage.ValueFunction

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest

import components.DependencyContainer
import components.TransportContexts

import encoding.ReportEncoding

import transition.ListenerNotification
import transition.SceneTransition
import transition.SceneTransitionListener

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import android.view.View

import androidx.camera.view.PreviewView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import logging.Logger

import com.cysaria.domain.logic.impl.Drive2LogicImpl
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException

import listeners.DayHeaderListener

import androidx.camera.core.impl.utils.executor.CameraXExecutors

import rx.functions.Action1

import com.google.android.gms.tasks.Tasks

import components.InstanceFactory

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import chain.SuccessStep

import result.ImagePickCallback

import priority.PriorityMapping

import reports.ReportPayload

import surfaces.SurfaceReleaser

import platform.VersionEntry
import platform.VersionPublisher
import platform.VersionRegistry

class MultiTaskDispatcher(val task: Int) :
    DayHeaderListener,
    QueryFunction,
    Preview.SurfaceProvider,
    InstanceFactory,
    Continuation<Any?, Any>,
    SuccessStep,
    ValueFunction,
    OnFailureListener,
    ListenerNotification,
    Action1<Any?>,
    OnApplyWindowInsetsListener,
    ImagePickCallback {

    /**
     * The view is not read; kind 9 matches none of the listed cases, so every method that switches
     * on the kind takes its default branch.
     */
    constructor(view: PreviewView) : this(9)

    override fun onImagePicked(result: Any?) {
        result as Boolean
    }

    /**
     * Maps a finished operation to 403 for kind 10 and to -1 for every other kind.
     *
     * @param operation The finished operation.
     */
    override fun then(
        operation: Task<Any?>,
    ): Any {
        // Only the kind decides the result; the finished operation's result or exception is never
        // read.
        val a = when (task) {
            10 -> 403
            else -> -1
        }
        return a
    }


    /**
     * Completes with an empty result.
     *
     * @param value The value of the previous step, not used.
     */
    override fun mapSuccess(
        value: Any?,
    ): Task<*> {
        // Returns an already completed task, so a chained continuation does not wait.
        return Tasks.forResult(null)
    }


    /**
     * Kind 5 reads the transport contexts that still have events, kind 6 tells whether a cursor
     * has rows, any other kind encodes a report to bytes.
     */
    override fun apply(o: Any?): Any? {
        when (task) {
            5 -> {
                // DISTINCT together with the join on events lists each context that has at least
                // one event once: a context with three events yields one row, a context with none
                // yields no row.
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = TransportContexts.builder()
                        // Column 0, the _id, is selected but not read; columns 1 to 3 are
                        // backend_name, priority and extras in SELECT order.
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapping.fromInt(cursor.getInt(2))
                        val string = cursor.getString(3)
                        // Extras are stored as Base64 text; a NULL column stays null rather than
                        // becoming an empty array.
                        builder.extras = if (string == null) null else Base64.decode(string, 0)
                        list.add(builder.build())
                    }
                } finally {
                    // Closing in finally releases the cursor even when decoding or building a row
                    // throws.
                    cursor.close()
                }
                return list
            }

            // True only when the cursor holds at least one row; a cursor with zero rows gives
            // false.
            6 -> return (o as Cursor).count > 0
            else -> {
                val report = o as ReportPayload
                val encoder = ReportEncoding.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(report, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }


    /** Applies the bottom inset of type 7 as the view's bottom padding. */
    override fun onApplyWindowInsets(itemView: View, action: WindowInsetsCompat): WindowInsetsCompat = when {
        else -> {
            // Only the bottom inset is applied and left, top and right padding are kept, so a
            // bottom inset of 48 sets the bottom padding to 48 whatever it was before.
            val insets = action.getInsets(7)
            itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, insets.bottom)
            // The insets are returned without being consumed.
            action
        }
    }

    /**
     * Serves the request with a surface over a detached texture of the requested size.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        // The default buffer size is set before the Surface is made, so its buffers match the
        // resolution the request asks for.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(
            request.resolution.width,
            request.resolution.height
        )
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The third argument is the consumer CameraX calls with the result once the surface is no
        // longer used; it gets both the surface and its texture, and the direct executor runs it
        // on the calling thread.
        request.provideSurface(
            surface,
            CameraXExecutors.directExecutor(),
            SurfaceReleaser(surface, 0, surfaceTexture)
        )
    }


    /**
     * Forwards the notification chosen by this kind to the listener.
     *
     * @param manager        the listener to notify
     * @param task           the transition the notification is about
     * @param fromBackground passed through by the caller, not used
     */
    override fun notifyListener(
        manager: SceneTransitionListener,
        task: SceneTransition,
        fromBackground: Boolean,
    ) {
        // this.task is the kind; the parameter named task is the transition and shadows the
        // property, so the qualifier is needed to read the kind.
        when (this.task) {
            18 -> manager.onStart(task)
            19 -> manager.onEnd(task)
            20 -> manager.onCancel(task)
            // Pause and resume take no transition; every kind outside 18 to 21 resumes.
            21 -> manager.onPause()
            else -> manager.onResume()
        }
    }


    /**
     * Failures are ignored.
     *
     * @param exception The exception that occurred.
     */
    override fun onFailure(exception: Exception) {
    }

    /**
     * Builds the component chosen by this kind.
     */
    override fun create(container: DependencyContainer): Any? {
        when (this.task) {
            0 -> return TransportRegistrar.c(container)
            1 -> return TransportRegistrar.b(container)
            2 -> return TransportRegistrar.a(container)
            7 -> return FirebaseInstallationsRegistrar.a(container)
            else -> {
                val set = container.setOf(VersionEntry::class.java)
                // instance is read once without the lock, then read again inside it, so a thread
                // that lost the race uses the registry another thread stored instead of making a
                // second one.
                var registry: VersionRegistry? = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Each call builds a new publisher over the container's set of VersionEntry
                // instances, while the registry is shared across calls.
                return VersionPublisher(set, registry)
            }
        }
    }


    override fun call(t: Any?) {
        val e = t as Throwable?
        when (task) {
            25 -> Drive2LogicImpl.logPreloadersError(e)
            28 -> Logger.composite.eThrowable(e)
            else -> Logger.composite.eThrowable(e)
        }
    }
}
