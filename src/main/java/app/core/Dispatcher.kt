/*
 * Routes a dozen callback interfaces through one class, with each method choosing its behaviour
 * from the integer kind given at construction. Each branch casts target and payload to the types
 * it needs. The branches cover CameraX start-up and surface hand-off, WorkManager and RxJava work
 * turned into futures, an event-store read that fills a batch across priorities and attaches
 * metadata, remote-config fetch and stream handling, a publish-failure handler, and small
 * forwarding calls. No state is kept between calls beyond the three constructor values. An
 * instance must therefore be built with a kind that matches the method later invoked on it, or the
 * casts in the chosen branch throw ClassCastException.
 */
package app.core

import B.H_2
import B.Q_2
import B.Y_2
import B.Z_2
import B.a0_2

import P.k_2

import S4.j_2

import W4.l_2
import W4.n_2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface

import androidx.camera.core.CameraX
import androidx.camera.core.Logger as CameraLogger
import androidx.camera.core.d
import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.camera.core.impl.J_2
import androidx.camera.core.processing.util.GLUtils.InputFormat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor
import androidx.work.WorkerParameters
import androidx.work.o_2
import androidx.work.p_2
import androidx.work.rxjava3.RxWorker
import androidx.work.rxjava3.b

import app.util.SharedUtils
import com.cysaria.android.PublishEntry
import com.cysaria.android.PublishForegroundService
import com.cysaria.v3.TabManagerActivity
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Lambda

import logging.Logger

import publish.PublishResult

import rx.functions.Action1

import u.G_2

import u4.u0_2

import x3.m_2

/**
 * Shared callback object: [kind] selects what each implemented method does,
 * using [target] and [payload] as its captured values.
 */
class Dispatcher(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, J_2, L2.a_2, Z_2, K2.f_2, x3.c_2, x3.a_2,
    l4.d_2, x3.f_2, Action1<Any?>, L4.a_2, F.a_2 {

    /**
     * Fixes kind 20, so attachCompleter runs the action on this executor. The cast to Lambda
     * throws ClassCastException for any Function0 that is not a Kotlin lambda instance.
     */
    constructor(executor: ExecutorService, action: Function0<*>) : this(executor, 20, action as Lambda<*>)

    // Forwards the value to both delegates.
    override fun a(value: L4.b_2) {
        (target as L4.a_2).a(value)
        (payload as L4.a_2).a(value)
    }

    /**
     * The returned value is the label CallbackToFutureAdapter attaches to the future for
     * debugging. Kind 20 returns Unit instead of a string. Any kind not listed falls through to
     * the RxWorker branch.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = when (kind) {
        1 -> {
            val self = target as CameraX
            val context = payload as Context
            // Read before the task is queued, so the task receives the time at which start-up was
            // requested rather than when it began running.
            val startMs = SystemClock.elapsedRealtime()
            val exec = self.d
            exec.execute(androidx.camera.core.a_2(1, startMs, context, self, completer, exec))
            "CameraX initInternal"
        }
        3 -> {
            val request = target as a0_2
            val surfaceFuture = payload as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>
            // The completer is only stored here, so the future stays pending until whoever holds
            // this reference completes it.
            surfaceFuture.set(completer)
            "SurfaceRequest-surface-recreation(${request.hashCode()})"
        }
        9 -> {
            val textureViewImpl = target as k_2
            CameraLogger.d("TextureViewImpl", "Surface set on Preview.")
            val request = textureViewImpl.h
            val executor = l6.m_2.h()
            val callback = C.d_2(3, completer)
            val surface = payload as Surface
            // The future is not completed in this method; the completer travels inside the
            // callback object given to the request.
            request.a(surface, executor, callback)
            "provideSurface[request=${textureViewImpl.h} surface=${surface}]"
        }
        19 -> {
            // The flag is shared between the cancellation listener and the queued task. The
            // listener is registered first, so it exists before the task can run, and
            // DirectExecutor runs it on whichever thread cancels the future.
            val wasUnspecified = AtomicBoolean(false)
            completer.addCancellationListener(
                o_2(wasUnspecified, 0),
                DirectExecutor.INSTANCE
            )
            (target as Executor).execute(
                p_2(
                    wasUnspecified,
                    completer,
                    payload as androidx.work.impl.utils.m_2
                )
            )
            "setForegroundAsync"
        }
        // Follows the same order as kind 19: register the listener, then queue the task. The
        // action here comes from the secondary constructor.
        20 -> {
            val wasUnspecified = AtomicBoolean(false)
            completer.addCancellationListener(
                o_2(wasUnspecified, 1),
                DirectExecutor.INSTANCE,
            )
            (target as ExecutorService).execute(p_2(wasUnspecified, completer, payload as Function0<*>))
            Unit
        }
        else -> {
            val params: WorkerParameters = (target as RxWorker).b
            // The RxJava 3 flags make the worker interruptible and fair. The Single does its work
            // on the background executor and delivers its result on the serial task executor, so
            // the completer is settled on that thread.
            val executor: Scheduler = Schedulers.from(params.backgroundExecutor, true, true)
            val rxWorkFuture: Single<Any> = payload as Single<Any>
            rxWorkFuture
                .subscribeOn(executor)
                .observeOn(Schedulers.from(params.taskExecutor.serialTaskExecutor, true, true))
                .subscribe(o1.a_2(completer))
            "converted single to future"
        }
    }

    override fun apply(input: Any?): d4.b_2 = when (kind) {
        24 -> {
            val session = target as androidx.camera.camera2.internal.m_2
            session.a()
            (payload as Y_2).a()
            session.n() as d4.b_2
        }
        else -> {
            val values = input as List<Any?>
            val session = target as G_2

            CameraLogger.d("SyncCaptureSessionBase", "[$session] getSurface done with results: $values")

            when {
                // Zero surfaces cannot open a session, so an error result is built instead of
                // passing an empty list on.
                values.isEmpty() -> {
                    val ex = IllegalArgumentException(
                        "Unable to open capture session without surfaces"
                    )
                    F.k_2(1, ex)
                }
                // A null entry marks a surface that could not be obtained. Results line up by
                // index with the payload list, and indexOf returns the first null only. For
                // example, values [s0, null, null] give index 1, so surfaces[1] is reported and
                // the later failure is not.
                values.contains(null) -> {
                    val index = values.indexOf(null)
                    val surfaces = payload as ArrayList<*>
                    val failedSurface = surfaces[index] as C_2
                    val cause = SurfaceClosedException("Surface closed", failedSurface)
                    F.k_2(1, cause)
                }
                else -> F.i_2.c(values)
            }
        }
    }

    override fun apply_2(input: Any?): Any {
        val database = input as SQLiteDatabase
        val eventStore = target as K2.h
        val config = eventStore.e
        val maxHits = config.b
        val first = payload as D2.j_2
        // Takes up to maxHits events for the requested priority first. The loop below only tops up
        // what is left.
        val all = eventStore.g(database, first, maxHits)

        // Fill the remaining room with events of the other priorities.
        for (p in Priority.values()) {
            if (p == first.c) continue
            // The remaining room is recomputed from the growing list each pass. For example, with
            // a limit of 200, 150 first-priority events leave 50 for the next priority; if that
            // priority returns all 50, the next pass sees 0 and stops.
            val remaining = config.b - all.size
            if (remaining <= 0) break
            all += eventStore.g(database, first.b(p), remaining)
        }

        val map = HashMap<Long, MutableSet<K2.g_2>>()
        // Builds an IN clause with commas only between ids. For example, ids 4, 7 and 9 give
        // "event_id IN (4,7,9)".
        val sb = StringBuilder("event_id IN (")
        all.forEachIndexed { i, q -> sb.append((q as K2.b_2).a); if (i < all.size - 1) sb.append(',') }
        sb.append(')')
        database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null,
        ).use { cur ->
            while (cur.moveToNext()) {
                val eid = cur.getLong(0)
                // Several metadata rows can share one event id, so rows are grouped by id before
                // being merged into events.
                map.getOrPut(eid) { HashSet() }
                    .add(K2.g_2(cur.getString(1), cur.getString(2)))
            }
        }
        // A list iterator lets each event be swapped in place, which keeps the batch order from
        // the queries above. Events with no metadata rows are left as they were.
        val it = all.listIterator()
        while (it.hasNext()) {
            val event = it.next() as K2.b_2
            if (!map.containsKey(event.a)) continue
            val builder = event.c.c()
            val eventId = event.a
            map[eventId]!!.forEach { m -> builder.a(m.a, m.b) }
            // The replacement keeps the event's id and its b value, and only c is rebuilt with the
            // extra name/value pairs.
            it.set(K2.b_2(eventId, event.b, builder.b()))
        }
        return all
    }

    override fun b(info: B.k_2) {
        val processor = target as K.d_2
        // YUV is chosen only when both the payload's flag and info.d are true.
        val wantYuv =
            (payload as a0_2).c.a() && info.d
        val format =
            if (wantYuv) InputFormat.YUV else InputFormat.DEFAULT
        val surfaceTexture = processor.a
        M.i_2.d(surfaceTexture.a, true)
        M.i_2.c(surfaceTexture.c)
        // k is called only when the format actually changes, so repeated calls with the same
        // format do no reprocessing.
        if (surfaceTexture.l != format) {
            surfaceTexture.l = format
            surfaceTexture.k(surfaceTexture.m)
        }
    }

    override fun c(task: m_2): Any? = when (kind) {
        12 -> {
            val registry = target as j_2
            val key = payload as String
            // Removal is done while holding the registry's lock. The task is returned unchanged,
            // so a chained step sees the same result.
            synchronized(registry) {
                (registry.b as U.f_2).remove(key)
            }
            task
        }
        15 -> {
            val remoteConfigComponent = target as W4.i_2
            val successfulFetchTime = payload as Date
            // On success, the status -1 and the fetch time are written together under the metadata
            // lock. On failure, a throttling exception takes a different metadata path from other
            // errors. A failed task with a null exception changes nothing.
            if (task.k()) {
                val metadata = remoteConfigComponent.g_3
                synchronized(metadata.b) {
                    metadata.a.edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", successfulFetchTime.time)
                        .apply()
                }
            } else {
                val e = task.h()
                if (e != null) {
                    if (e is FirebaseRemoteConfigFetchThrottledException) {
                        remoteConfigComponent.g_3.g()
                    } else {
                        remoteConfigComponent.g_3.f()
                    }
                }
            }
            task
        }
        16 -> {
            val customHeaders = payload as HashMap<String, String>
            (target as W4.i_2).b(task, 0L, customHeaders)
        }
        else -> {
            val remoteConfigStreamClient = target as n_2
            val connectionTask = payload as m_2
            var connection: HttpURLConnection? = null
            var responseCode: Int? = null
            try {
                // A failed connection task becomes an IOException, so it goes through the same
                // catch and retry handling as a failure while reading the response.
                if (!connectionTask.k()) {
                    throw IOException(connectionTask.h())
                }
                // Paired with i(false) in the finally block, so the flag is reset on every path,
                // including exceptions that are not caught here.
                remoteConfigStreamClient.i(true)
                connection = connectionTask.i() as HttpURLConnection
                responseCode = connection.responseCode
                if (responseCode == 200) {
                    synchronized(remoteConfigStreamClient) {
                        // The field is set under the client's own lock, which other synchronized
                        // access to the client relies on.
                        remoteConfigStreamClient.c = 8
                    }
                    remoteConfigStreamClient.o.e(0, l_2.f)
                    remoteConfigStreamClient.k(connection).c()
                }
            } catch (e: IOException) {
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e
                )
            } finally {
                n_2.b(connection)
                remoteConfigStreamClient.i(false)
                // No response code counts as retryable.
                val retryable = responseCode == null || n_2.d(responseCode)
                if (retryable) {
                    remoteConfigStreamClient.l(Date(System.currentTimeMillis()))
                }
                // An error is reported only for a code that is neither retryable nor 200. For a
                // 403 response, the message is read from the error stream instead of the default
                // text.
                if (!retryable && responseCode != 200) {
                    val defaultMessage = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        responseCode
                    )
                    val message = if (responseCode == 403) n_2.f(connection!!.errorStream) else defaultMessage
                    remoteConfigStreamClient.g(FirebaseRemoteConfigServerException(message, responseCode!!, 0))
                } else {
                    remoteConfigStreamClient.h()
                }
            }
            u0_2.j(null)
        }
    }

    override fun call(o: Any?) {
        val e = o as Throwable

        val drainQueue = PublishForegroundService.queue
        val service = target as PublishForegroundService
        val item = payload as PublishEntry

        val logger = Logger
        val code = item.typeId
        val postId = item.carId
        // The message begins with "onPostPublishFailed(", the code and ", ". The helper then adds
        // the post id and the closing parenthesis.
        logger.e(e, SharedUtils.appendLongAndString(StringBuilder("onPostPublishFailed(").append(code).append(", "), postId, ")"))

        // The notification is shown before the event-bus check, so it appears whether or not
        // anything is subscribed.
        service.showFailureNotification(e, code, postId)

        // The failure event is posted only when the bus has subscribers. Logging and the service
        // callback always run first.
        if (service.eventBus.hasSubscribers()) {
            service.eventBus.post(PublishResult(2, code, postId))
        }
    }

    override fun e(task: m_2) {
        when (kind) {
            10 -> {
                val reviewManager = target as ReviewManager
                val tabManagerActivity = payload as TabManagerActivity
                // The review flow starts only if the task succeeded, and its result is then cast
                // to ReviewInfo. A failed task's exception is only logged.
                if (task.k()) {
                    reviewManager.launchReviewFlow(tabManagerActivity, task.i() as ReviewInfo)
                        .addOnCompleteListener(H_2(10, task))
                } else {
                    Logger.error(task.h())
                }
            }
            else -> (target as S4.g_2).a(payload as Intent)
        }
    }

    override fun f(container: D2.t_2): Any? = when (kind) {
        13 -> {
            val platformPackageName: String
            val context = container.a(Context::class.java) as Context
            // The branch is chosen by the payload's b value. Any value other than 7, 8 or 9
            // reports the installer package.
            when ((payload as com.google.firebase.sessions.k_2).b) {
                7 -> {
                    platformPackageName = context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                }
                8 -> {
                    // ApplicationInfo.minSdkVersion exists only from API 24, so on older devices
                    // this reports an empty string.
                    val minSdkVersion = if (Build.VERSION.SDK_INT >= 24) {
                        context.applicationInfo?.minSdkVersion
                    } else {
                        null
                    }
                    platformPackageName = minSdkVersion?.toString() ?: ""
                }
                9 -> {
                    // Checks run in order and the first match wins. A device that declares both
                    // the television and watch features reports "tv". The embedded feature is only
                    // queried on API 26 and above.
                    platformPackageName = when {
                        context.packageManager.hasSystemFeature("android.hardware.type.television") ->
                            "tv"
                        context.packageManager.hasSystemFeature("android.hardware.type.watch") ->
                            "watch"
                        context.packageManager.hasSystemFeature("android.hardware.type.automotive") ->
                            "auto"
                        Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") ->
                            "embedded"
                        else -> ""
                    }
                }
                else -> {
                    val packageManager = context.packageManager
                    // getInstallerPackageName can return null, for example for side-loaded apps,
                    // and that case yields an empty string.
                    platformPackageName = packageManager.getInstallerPackageName(context.packageName)
                        ?.let { FirebaseCommonRegistrar.a(it) }
                        ?: ""
                }
            }
            U4.a_2(target as String, platformPackageName)
        }
        else -> {
            val sectionName = target as String
            val component = payload as l4.b_2
            try {
                // The finally block ends the section even if f throws. This keeps beginSection and
                // endSection balanced on the current thread, which android.os.Trace requires.
                Trace.beginSection(sectionName)
                component.f.f(container)
            } finally {
                Trace.endSection()
            }
        }
    }

    override fun g(): Any? {
        when (kind) {
            5 -> {
                val eventStore = (target as J2.i_2).c as K2.h
                val remainingEventIds = payload as Iterable<Long?>
                // An empty id list runs no statement at all.
                if (remainingEventIds.iterator().hasNext()) {
                    eventStore.a().compileStatement(
                        "DELETE FROM events WHERE _id in ${
                            K2.h.j(remainingEventIds)
                        }"
                    ).execute()
                }
            }
            else -> {
                val instance = target as J2.i_2
                // Each entry records its Int count, widened to Long, as dropped for the entry's
                // key with the INVALID_PAYLOD reason.
                for (eventDrops in (payload as HashMap<String, Int>).entries) {
                    (instance.i as K2.h).h(
                        eventDrops.value.toLong(),
                        Reason.INVALID_PAYLOD,
                        eventDrops.key
                    )
                }
            }
        }
        // Both kinds return null.
        return null
    }

    /**
     * The value argument is ignored. Both branches pass target to payload's h; they differ only in
     * the type that target is cast to.
     */
    override fun h(value: Any?) {
        when (kind) {
            2 -> {
                val source = target as Q_2
                (payload as J_2).h(source)
            }
            else -> {
                val source = target as n5.b_2
                (payload as J_2).h(source)
            }
        }
    }

    override fun p(o: Any?): m_2 {
        val settings = target as W4.d_2
        val configs = payload as W4.f_2
        // The field is assigned under the settings lock. The returned value comes from a second
        // u0_2.j call on the same configs, and the argument o is unused.
        synchronized(settings) {
            settings.c = u0_2.j(configs)
        }
        return u0_2.j(configs)
    }
}
