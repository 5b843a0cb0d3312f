/*
 * Runs one deferred action, picked by caseId, on an untyped target and argument, and is usually
 * handed to an executor or handler. Each branch first casts target and argument to the types it
 * expects, so a creator that pairs a caseId with the wrong objects gets a ClassCastException when
 * the task runs. The actions feed observers, set up input and output surfaces for single and dual
 * GL frame processors, route results or failures into task sources and credential callbacks, and
 * notify work listeners. Every caseId outside 0 to 27, negatives included, falls to the last
 * branch.
 */
package app.util

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import app.callback.OutputSurfaceCallback
import app.core.Dispatcher
import app.dualprocessing.DualFrameProcessor
import app.dualprocessing.DualInputSurfaceListener
import app.function.ValueConsumer
import app.gl.GlChecks
import app.messaging.IntentHandler
import app.messaging.MessagingCall
import app.model.LiveDataHolder
import androidx.work.impl.model.WorkGenerationalId
import app.observer.LiveObserver
import app.preview.PreviewSurfaceHolder
import app.processing.FrameProcessor
import app.processing.InputSurfaceListener
import app.processing.OutputSurface
import androidx.camera.core.Logger
import app.tasks.TaskResultSource
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions on [target] and [argument], chosen by [caseId].
 */
class TaskRunner(
    val target: Any?,
    val caseId: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Runs exactly one branch per call and keeps no state between runs; all state lives in target
     * and argument.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val observer = target as LiveObserver
                (argument as androidx.camera.core.impl.J_2).h(observer)
            }
            1 -> {
                val observer = target as StateObserver
                (argument as androidx.camera.core.impl.J_2).h(observer)
            }
            2 -> (target as SurfaceRequestHandler).onSurfaceRequested(argument as OutputSurfaceRequest)
            3 -> {
                JobInfoSchedulerService.b
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            4 -> {
                // The output surface is requested with a callback on the processor's executor,
                // registered with the renderer, then stored under its OutputSurface so that later
                // steps can find it.
                val processor = target as FrameProcessor
                val executor = processor.executor
                val output = argument as OutputSurface
                val surface = output.getSurface(executor, OutputSurfaceCallback(processor, 1, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            5 -> {
                val processor = target as FrameProcessor
                // The counter goes up before the checks below, so it has already risen if either
                // check throws.
                processor.inputCount++
                val renderer = processor.renderer
                // The renderer must be initialized and this code must run on its GL thread before
                // a SurfaceTexture is bound to the renderer's texture id.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val textureId = renderer.textureId
                val texture = SurfaceTexture(textureId)
                val request = argument as OutputSurfaceRequest
                val resolution = request.resolution
                // Matches the buffer size to the requested resolution so that the producer fills
                // buffers of that size.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val cancellation = Dispatcher(processor, 7, request)
                val executor = processor.executor
                // The cancellation listener is added before the surface is provided, so a
                // cancellation of the request is still seen by the processor.
                request.addCancellationListener(executor, cancellation)
                request.provideSurface(surface, executor, InputSurfaceListener(processor, request, texture, surface))
                // The frame listener is attached last, once the surface is provided, and runs on
                // the processor's handler.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }
            6 -> {
                val output = target as OutputSurface
                ((argument as AtomicReference<*>).get() as ValueConsumer).accept(SurfaceOutputEvent(output))
            }
            7 -> {
                val processor = target as DualFrameProcessor
                processor.inputCount++
                val request = argument as OutputSurfaceRequest
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val isPrimary = request.isPrimary
                // isPrimary picks both the texture id and the field the texture is stored in; true
                // uses primaryTextureId and primaryTexture.
                val textureId = if (isPrimary) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(textureId)
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val listener = DualInputSurfaceListener(processor, texture, surface)
                request.provideSurface(surface, processor.executor, listener)
                if (isPrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    // Only the secondary texture gets a frame-available listener; frames from the
                    // primary texture trigger no callback here.
                    texture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            8 -> {
                val processor = target as DualFrameProcessor
                val executor = processor.executor
                val output = argument as OutputSurface
                // Same steps as case 4, except that the callback is built with 2 instead of 1.
                val surface = output.getSurface(executor, OutputSurfaceCallback(processor, 2, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            9 -> (target as androidx.camera.view.c_2).b.u.b(argument as OutputSurfaceRequest)
            10 -> {
                val holder = target as PreviewSurfaceHolder
                val current = holder.surfaceRequest
                // The comparison is by identity, so only the same request instance clears the held
                // request and resolution. A null or different argument leaves them as they are.
                if (current != null && current === argument as OutputSurfaceRequest?) {
                    holder.surfaceRequest = null
                    holder.resolution = null
                }
                val completion = holder.completion
                // The pending completion is completed and dropped whether or not the request
                // matched.
                if (completion != null) {
                    completion.complete()
                    holder.completion = null
                }
            }
            11 -> (target as IntentHandler).handle(argument as Intent)
            12 -> {
                val source = argument as TaskResultSource
                FirebaseMessaging.k
                val messaging = target as FirebaseMessaging
                // Either the value or the thrown Exception reaches the task source; Errors are not
                // caught here.
                try {
                    source.setResult(messaging.a())
                } catch (failure: Exception) {
                    source.task.setException(failure)
                }
            }
            13 -> {
                val source = argument as TaskResultSource
                val call = target as MessagingCall
                try {
                    source.setResult(call.execute())
                } catch (failure: Exception) {
                    source.task.setException(failure)
                }
            }
            14 -> {
                val callback = argument as androidx.activity.v_2
                androidx.activity.k_2.p0
                val activity = target as androidx.activity.k_2
                activity.b.a(androidx.activity.f_2(callback, activity))
            }
            15 -> runSurfaceTerminationHandler(target, argument)
            16 -> ((target as LiveDataHolder).liveData as androidx.lifecycle.B_2)
                .i(argument as androidx.camera.core.impl.M_2)
            17 -> {
                val observer = target as androidx.camera.core.impl.M_2
                // State is forwarded only while observer.b reads true; otherwise the update is
                // dropped.
                if (observer.b.get()) {
                    val update = argument as androidx.camera.core.impl.N_2
                    val state = update.a
                    observer.c.d(state)
                }
            }
            18 -> {
                val callback = target as androidx.credentials.f_2
                val exception = argument as Exception
                val message = exception.message
                (callback as androidx.credentials.e_2).a(ClearCredentialUnknownException(message))
            }
            19 -> {
                val controller = target as androidx.credentials.playservices.controllers.BeginSignIn.b_2
                val response = argument as androidx.credentials.m_2
                (controller.f() as androidx.credentials.e_2).b(response)
            }
            20 -> {
                val controller = target as androidx.credentials.playservices.controllers.BeginSignIn.b_2
                val exceptionRef = argument as Ref.ObjectRef<*>
                val callback = controller.f()
                // The exception is read out of the Ref holder at run time, so a value assigned
                // after the task was created is the one delivered.
                val element = exceptionRef.element
                (callback as androidx.credentials.e_2).a(element)
            }
            21 -> {
                val controller = target as androidx.credentials.playservices.controllers.BeginSignIn.b_2
                val exception = argument as GetCredentialUnknownException
                (controller.f() as androidx.credentials.e_2).a(exception)
            }
            22 -> {
                val callback = target as androidx.credentials.f_2
                val exception = argument
                (callback as androidx.credentials.e_2).a(exception)
            }
            23 -> {
                val controller = target as androidx.credentials.playservices.controllers.GetSignInIntent.b_2
                val response = argument as androidx.credentials.m_2
                (controller.g() as androidx.credentials.e_2).b(response)
            }
            24 -> {
                val controller = target as androidx.credentials.playservices.controllers.GetSignInIntent.b_2
                val exceptionRef = argument as Ref.ObjectRef<*>
                val callback = controller.g()
                val element = exceptionRef.element
                (callback as androidx.credentials.e_2).a(element)
            }
            25 -> {
                val controller = target as androidx.credentials.playservices.controllers.GetSignInIntent.b_2
                val exception = argument as GetCredentialUnknownException
                (controller.g() as androidx.credentials.e_2).a(exception)
            }
            26 -> {
                val controller = target as androidx.credentials.playservices.controllers.GetSignInIntent.b_2
                val exception = argument as Exception
                (controller.g() as androidx.credentials.e_2).a(exception)
            }
            27 -> {
                val command = target as Runnable
                val executor = argument as androidx.room.s_2
                // The finally block runs executor.d() even when the command throws, and the
                // exception still leaves run().
                try {
                    command.run()
                } finally {
                    executor.d()
                }
            }
            else -> {
                val processor = target as androidx.work.impl.f_2
                val id = argument as WorkGenerationalId
                // Every listener is told that the id finished with false while the lock on
                // processor.k is held, so listeners run inside that lock.
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<androidx.work.impl.ExecutionListener>) {
                        listener.onExecuted(id, false)
                    }
                }
            }
        }
    }

    /**
     * argument is stack-trace text that appears only in the warning logged when the calls in the
     * try block throw.
     */
    private fun runSurfaceTerminationHandler(target: Any?, argument: Any?) {
        val surface = target as TrackedSurface
        val stackTrace = argument as String?
        try {
            surface.e.get()
            surface.e(
                "Surface terminated",
                TrackedSurface.n.decrementAndGet(),
                TrackedSurface.m.get()
            )
        } catch (unexpected: Exception) {
            // On any Exception the surface and the stack trace are logged first, then an
            // IllegalArgumentException is thrown that wraps the original one.
            Logger.w(
                "DeferrableSurface",
                "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
            )
            // The message is built under the lock on surface.a and shows the surface, c as closed
            // and b as use_count.
            synchronized(surface.a) {
                throw IllegalArgumentException(
                    String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s] " + "terminated with unexpected exception.",
                        surface,
                        surface.c,
                        surface.b
                    ),
                    unexpected
                )
            }
        }
    }

}
