/*
 * Bundles several unrelated callback roles into one class: the integer b picks the role, and c
 * holds the one object that role works on. Each constructor fixes b and builds or stores c. A
 * method only works on instances whose c has the type that method casts it to. Retrofit call
 * results go to a CompletableFuture when b is 0 and to a coroutine continuation for any other b.
 * The other methods pass analytics events, network results, log messages, pinch-zoom steps and
 * camera session failures on to the object in c.
 */
package retrofit2

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.Quirks
import androidx.camera.camera2.internal.m_2
import builder.ContextBuilder
import com.vk.api.sdk.utils.log.Logger
import compat.CaptureSessionApi28
import com.google.common.util.concurrent.FutureCallback
import components.DependencyContainer
import components.InstanceFactory
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import legacy.CaptureSessionWrapper
import photo.ZoomAttacher
import shared.EventInterceptor
import shared.EventLogger
import shared.HandlerExecutor
import shared.NetworkCallback
import util.Lists

// Several unrelated callbacks share this class; b selects the variant and c holds its state.
class h : Callback<Any?>, EventInterceptor, NetworkCallback, FutureCallback<Any?>, InstanceFactory {
    /**
     * Set once by a constructor. Only onResponse and the two-argument onFailure branch on it;
     * every other method assumes c already has the matching type.
     */
    @JvmField
    val b: Int

    /**
     * Its runtime type depends on the constructor used. Methods cast it without checking, so
     * calling a method on the wrong variant throws ClassCastException.
     */
    @JvmField
    var c: Any? = null

    constructor(i: Int, o: Any?) {
        this.b = i
        this.c = o
    }

    constructor(context: Context) {
        this.b = 10
        val contextBuilder = ContextBuilder()
        contextBuilder.context = context
        this.c = contextBuilder
    }

    constructor(list: List<*>?) {
        this.b = 11
        this.c = list
    }

    /**
     * When i is 13, c holds the session-closed quirk, or null if it is absent. For any other i, c
     * holds that quirk's target AE FPS range, which is null when the quirk is missing.
     */
    constructor(quirks: Quirks, i: Int) {
        this.b = i
        when (i) {
            13 -> this.c = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            else -> {
                val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                this.c = quirk?.targetAeFpsRange
            }
        }
    }

    constructor(executor: Executor?) {
        // c starts as a zeroed AtomicInteger; the executor argument is not stored.
        this.b = 7
        this.c = AtomicInteger(0)
    }

    constructor(cameraCaptureSession: CameraCaptureSession, handler: Handler) {
        this.b = 8
        // On API 28 and above the session is wrapped without an executor. Older versions get a
        // wrapper that runs work through the given handler.
        this.c = if (Build.VERSION.SDK_INT >= 28) CaptureSessionApi28(cameraCaptureSession, null) else CaptureSessionWrapper(cameraCaptureSession, HandlerExecutor(handler))
    }

    constructor(i: Int) {
        this.b = i
        // Only i equal to 14 creates state (an empty HashMap); any other value leaves c null.
        when (i) {
            14 -> this.c = HashMap<Any?, Any?>()
        }
    }

    constructor(activity: Activity) {
        this.b = 16
        // Mode 0 is MODE_PRIVATE, so only this app can read the preferences file.
        this.c = activity.getSharedPreferences("authsdk", 0)
    }

    companion object {
        @JvmStatic
        fun e(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): h {
            // Creates a b = 2 instance whose c describes the given cell span. The item is never
            // marked as a heading.
            return h(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (this.b) {
            // Variant 0 fails the CompletableFuture; every other variant resumes the continuation
            // with the throwable as a failure.
            0 -> (this.c as CompletableFuture<Any?>).completeExceptionally(t)
            else -> (this.c as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    /**
     * All arguments go unchanged to M on c.
     */
    override fun onNetworkResult(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (this.c as com.google.android.gms.measurement.internal.b_2).M(name, status, error, body, headers)
    }

    override fun interceptEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = this.c as EventLogger
        // Only events without an origin are accepted here; they are logged as errors.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The event is logged with origin "auto", name "_err", the caller's params and the current
        // wall-clock time.
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun create(container: DependencyContainer): Any? {
        // A fresh copy is made, so later changes to the list stored in c do not reach the returned
        // wrapper. The container argument is not consulted.
        val list = ArrayList<Any?>()
        list.addAll(this.c as List<Any?>)
        return Lists.wrap(list)
    }

    fun d(level: Logger.LogLevel, message: String, error: Exception?) {
        // Messages below the configured minimum level are dropped.
        if (((this.c as Lazy<*>).value as Logger.LogLevel).ordinal > level.ordinal) {
            return
        }
        // Ordinals 0 to 3 map to verbose, debug, warning and error. A higher ordinal passes the
        // filter but writes nothing. Example: with a minimum ordinal of 1, an ordinal 0 message is
        // dropped and an ordinal 2 message goes to Log.w.
        when (level.ordinal) {
            0 -> Log.v("VKSdkApi", message, error)
            1 -> Log.d("VKSdkApi", message, error)
            2 -> Log.w("VKSdkApi", message, error)
            3 -> Log.e("VKSdkApi", message, error)
        }
    }

    fun f(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher = this.c as ZoomAttacher
        // Scale only while the current scale stays within the allowed range.
        if ((attacher.currentScale() < attacher.maxScale || scaleFactor < 1.0f) && (attacher.currentScale() > attacher.minScale || scaleFactor > 1.0f)) {
            // Example: at the maximum scale, a factor of 1.2 is refused but 0.8 is applied. At the
            // minimum, only factors above 1 pass. The change shows only once applyMatrix runs.
            attacher.scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            attacher.applyMatrix()
        }
    }

    override fun onSuccess(result: Any?) {
        // Success does nothing beyond this cast, which throws for any non-null value that is not
        // Void.
        result as Void?
    }

    override fun onFailure(t: Throwable) {
        val session = this.c as m_2
        // The call to u and the state read both happen while holding the monitor of session.a.
        synchronized(session.a) {
            session.d.u()
            val ordinal: Int = session.i.ordinal
            // Only ordinals 3, 5 and 6 with a non-cancellation failure are logged and followed by
            // session.d(). A cancelled future, or any other state, stops here.
            if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && t !is CancellationException) {
                androidx.camera.core.Logger.e("CaptureSession", "Opening session with fail " + session.i, t)
                session.d()
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.b) {
            0 -> {
                val successful = response.isSuccessful
                val future = this.c as CompletableFuture<Any?>
                // A non-2xx response fails the future with an HttpException holding the response.
                // A successful null body completes it with null.
                if (successful) {
                    future.complete(response.body())
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }
            else -> {
                val successful = response.isSuccessful
                val continuation = this.c as CancellableContinuation<Any?>
                if (successful) {
                    val body = response.body()
                    // A successful response with a null body becomes a KotlinNullPointerException
                    // naming the service and method from the request's Invocation tag; the !!
                    // throws if that tag is missing.
                    if (body == null) {
                        val invocation = call.request().tag(Invocation::class.java)!!
                        continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from " + invocation.service().name + "." + invocation.method().name + " was null but response body type was declared as non-null")))
                    } else {
                        continuation.resumeWith(Result.success(body))
                    }
                } else {
                    // A non-2xx response resumes the coroutine with an HttpException that carries
                    // the full response.
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
        }
    }
}
