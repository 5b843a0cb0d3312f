/*
 * Runs one of many unrelated jobs on a thread or executor, picked by an integer kind and carried
 * out on two untyped slots, target and arg. The constructors only fill these fields. run() then
 * switches on kind, casts the slots to the types that branch expects, and either runs the branch
 * inline or hands it to a private helper. A slot of the wrong type or a null slot fails only when
 * run() casts it, never at construction. Many branches lock an object taken from a slot before
 * they change its fields, so they can run alongside other code that uses the same lock.
 */
package app.work

import R0.p_2
import R0.q_2
import V2.E_2
import V2.G_2
import V2.m_2
import V2.u_2
import W2.t_2
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.L_2
import androidx.room.s_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.gms.internal.measurement.S_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzje
import com.google.android.gms.measurement.internal.zzno
import com.google.android.gms.measurement.internal.zzo
import com.google.android.gms.measurement.internal.zzon
import com.google.android.gms.tasks.RuntimeExecutionException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import s3.D_2
import s3.P0_2
import s3.V0_2
import s3.e0_2
import s3.q0_2
import s3.x0_2
import com.cysaria.v3.ListCommitCallback
import m1.c
import org.greenrobot.eventbus.EventBus

/**
 * A [Runnable] that performs one of several tasks, chosen by [kind], on [target] and [arg].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 26 have their own branches, and any other value
     * falls to the else branch, which runs target as a Callable and reports to arg.
     */
    val kind: Int
    /**
     * The slots are mutable and untyped, and each branch decides their meaning; the no-argument
     * constructor depends on them being assigned later.
     */
    var target: Any? = null
    var arg: Any? = null

    /**
     * Leaves both slots null, so kind 17 fails on its cast of arg unless target and arg are
     * assigned before run().
     */
    constructor() {
        this.kind = 17
    }

    /**
     * The first parameter is stored in arg and the third in target, the reverse of the
     * four-argument constructor, so callers must pass the slots in this order.
     */
    constructor(target: Any?, kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = target
        this.target = arg
    }

    /**
     * The Boolean is never read; it only keeps this overload apart from the three-argument one.
     */
    constructor(kind: Int, target: Any?, arg: Any?, b: Boolean) {
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Fixes kind 23, in which run() takes the next post out of the new m1.q_2 in arg and hands it
     * to this EventBus.
     */
    constructor(fragmentStub: EventBus) {
        this.kind = 23
        this.target = fragmentStub
        this.arg = m1.q_2()
    }

    /**
     * Returns at once unless the helper's c flag is set. Otherwise it takes the first case that
     * applies: launch a resolution activity, let helper.f.g handle the code, show a waiting dialog
     * for code 18, or report the failure through helper.m.h.
     */
    private fun resolveError() {
        if (!(this.target as m_2).c) {
            return
        }
        val result = (this.arg as E_2).b
        // Needs both a nonzero code and a pending intent; a nonzero code with a null intent moves
        // on to the checks below.
        if (result.c != 0 && result.d != null) {
            val helper = this.target as m_2
            val fragment = helper.b
            val activity = helper.a()
            val pendingIntent = result.d
            t_2.i(pendingIntent)
            val clientId = (this.arg as E_2).a
            // GoogleApiActivity gets the pending intent and the failing client id as extras.
            // Because the fragment starts it with request code 1, the result comes back to that
            // fragment.
            val intent = Intent(activity, GoogleApiActivity::class.java)
            intent.putExtra("pending_intent", pendingIntent)
            intent.putExtra("failing_client_id", clientId)
            intent.putExtra("notify_manager", false)
            (fragment as V2.g_2).startActivityForResult(intent, 1)
            return
        }
        val helper = this.target as m_2
        val activity = helper.a()
        val errorCode = result.c
        if (helper.f.a(errorCode, activity, null) != null) {
            val errorHelper = this.target as m_2
            val errorActivity = errorHelper.a()
            val fragment = errorHelper.b
            val code = result.c
            val callback = this.target as m_2
            errorHelper.f.g(errorActivity, fragment as V2.g_2, code, callback)
            return
        }
        // For this code the user sees an indeterminate spinner in a dialog while a receiver
        // listens for PACKAGE_ADDED broadcasts; the g2.g_2 callback holds this runnable and the
        // dialog.
        if (result.c == 18) {
            val updatingHelper = this.target as m_2
            val availability = updatingHelper.f
            val updatingActivity = updatingHelper.a()
            val progressBar = ProgressBar(updatingActivity, null, android.R.attr.progressBarStyleLarge)
            progressBar.setIndeterminate(true)
            progressBar.setVisibility(View.VISIBLE)
            val builder = AlertDialog.Builder(updatingActivity)
            builder.setView(progressBar)
            builder.setMessage(W2.j_2.b(updatingActivity, 18))
            builder.setPositiveButton("", null)
            val dialog = builder.create()
            U2.c_2.e(updatingActivity, dialog, "GooglePlayServicesUpdatingDialog", updatingHelper)
            val receiverHelper = this.target as m_2
            val appContext = receiverHelper.a().applicationContext
            val callback = g2.g_2(this, dialog, false)
            val filter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            filter.addDataScheme("package")
            val receiver = u_2(callback)
            val sdkInt = Build.VERSION.SDK_INT
            // The registerReceiver overload that takes a flags argument exists only from API level
            // 33, so older devices use the two-argument form.
            if (sdkInt >= 33) {
                appContext.registerReceiver(receiver, filter, if (sdkInt >= 33) 2 else 0)
            } else {
                appContext.registerReceiver(receiver, filter)
            }
            // Stores the context the receiver was registered on, so a later unregistration uses
            // the same context.
            receiver.a = appContext
            // When U2.e_2.b is false the wait ends straight away: the pending value is cleared,
            // message 3 goes to the handler, the dialog is dismissed and the receiver is removed.
            // Clearing receiver.a under the receiver's lock stops a second unregister, which
            // Android rejects with IllegalArgumentException.
            if (!U2.e_2.b(appContext)) {
                val pendingHelper = this.target as m_2
                pendingHelper.d.set(null)
                val handler = pendingHelper.m.n
                handler.sendMessage(handler.obtainMessage(3))
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                synchronized(receiver) {
                    val registeredContext = receiver.a
                    if (registeredContext != null) {
                        registeredContext.unregisterReceiver(receiver)
                    }
                    receiver.a = null
                }
            }
            return
        }
        // If no other case matched, the pending value is cleared and the result is handed on
        // together with its client id.
        val failedHelper = this.target as m_2
        val clientId = (this.arg as E_2).a
        failedHelper.d.set(null)
        failedHelper.m.h(result, clientId)
    }

    /**
     * Always calls arg.d() under the lock on arg.e, even when target throws. The exception still
     * propagates after that release.
     */
    private fun runThenRelease() {
        try {
            (this.target as Runnable).run()
        } finally {
            synchronized((this.arg as s_2).e) {
                (this.arg as s_2).d()
            }
        }
    }

    /**
     * Does nothing unless arg names a spec that exists and whose c() is true. Both maps are filled
     * under lock d with the same l6.d_2.i key, so j and m always hold entries for the same specs.
     */
    private fun enqueueWork() {
        val scheduler = this.target as l1.a_2
        val workSpec = scheduler.b.g.c(this.arg as String)
        if (workSpec != null && workSpec.c()) {
            synchronized((this.target as l1.a_2).d) {
                (this.target as l1.a_2).j.put(l6.d_2.i(workSpec), workSpec)
                val current = this.target as l1.a_2
                val job: Job = androidx.work.impl.constraints.k_2.a(current.n, workSpec, current.c.b as CoroutineDispatcher, current)
                (this.target as l1.a_2).m.put(l6.d_2.i(workSpec), job)
            }
        }
    }

    /**
     * Clears the a flag under the V0_2 lock. It installs the remote D_2 only when c.B() is false,
     * and calls n() before the field is set and F() then E() after it.
     */
    private fun onConnected() {
        synchronized(this.target as V0_2) {
            (this.target as V0_2).a = false
            if (!(this.target as V0_2).c.B()) {
                (this.target as V0_2).c.c().w.c("Connected to remote service")
                val service: P0_2 = (this.target as V0_2).c
                val remote = this.arg as D_2
                service.n()
                service.e = remote
                service.F()
                service.E()
            }
        }
    }

    /**
     * Unlike notifySuccess this casts e with no null check, so a listener must be set before this
     * kind runs.
     */
    private fun notifyCompleted() {
        synchronized((this.target as x3.k_2).d) {
            ((this.target as x3.k_2).e as x3.c_2).e(this.arg as x3.m_2)
        }
    }

    /**
     * A null listener is skipped; otherwise it gets the value from the task's i().
     */
    private fun notifySuccess() {
        synchronized((this.target as x3.k_2).d) {
            val e = (this.target as x3.k_2).e as x3.e_2?
            if (e != null) {
                e.onSuccess((this.arg as x3.m_2).i())
            }
        }
    }

    override fun run() {
        when (kind) {
            // An ExecutionException is unwrapped to its cause, and the exception itself is used if
            // there is no cause. RuntimeException and Error also go to x(). onSuccess sits outside
            // the try, so anything it throws is not routed to x().
            0 -> {
                val d = this.target as F.c_2
                val value: Any?
                try {
                    value = F.i_2.a(this.arg as d4.b_2)
                } catch (exception: ExecutionException) {
                    val cause = exception.cause
                    d.x(cause ?: exception)
                    return
                } catch (throwable: RuntimeException) {
                    d.x(throwable)
                    return
                } catch (throwable: Error) {
                    d.x(throwable)
                    return
                }
                d.onSuccess(value)
            }
            // The finally clears m on every path, including success, cancellation and failure. Any
            // other exception still propagates after m is cleared.
            1 -> {
                try {
                    val future = this.target as F.b_2
                    val value = F.i_2.b(this.arg as d4.b_2)
                    val e = future.c
                    if (e != null) {
                        e.b(value)
                    }
                } catch (exception: CancellationException) {
                    (this.target as F.b_2).cancel(false)
                } catch (exception: ExecutionException) {
                    val future = this.target as F.b_2
                    val cause = exception.cause
                    val e = future.c
                    if (e != null) {
                        e.d(cause)
                    }
                } finally {
                    (this.target as F.b_2).m = null
                }
            }

            // The task's list is applied only while differ.g still equals the task's c; otherwise
            // the result is dropped. f becomes a read-only view of e before the callbacks run.
            2 -> {
                val task = this.target as R0.e_2
                val differ = task.j as R0.g_2
                if (differ.g == task.c) {
                    differ.e = task.e
                    differ.f = Collections.unmodifiableList(differ.e)
                    (this.arg as R0.u_2).a(differ.a)
                    differ.a(task.f as ListCommitCallback)
                }
            }
            // Each change moves the old view by its offsets and fades it to alpha 0, and brings
            // the new view back to zero translation at alpha 1, both over the owner's duration.
            // For example, c=10 and e=40 moves the old view 30 px on X. animatorOwner is assigned
            // before the exit test so that it is set for the cleanup even when the list is empty.
            3 -> {
                val changes = this.arg as ArrayList<*>
                val iterator = changes.iterator()
                var animatorOwner: R0.s_2
                while (true) {
                    val hasNext = iterator.hasNext()
                    animatorOwner = this.target as R0.s_2
                    if (!hasNext) {
                        break
                    }
                    val change = iterator.next() as q_2
                    val oldView: View? = change.a?.a
                    val newView: View? = change.b?.a
                    val running = animatorOwner.r
                    val duration = animatorOwner.f
                    if (oldView != null) {
                        val oldAnimation = oldView.animate().setDuration(duration)
                        running.add(change.a)
                        oldAnimation.translationX((change.e - change.c).toFloat())
                        oldAnimation.translationY((change.f - change.d).toFloat())
                        val fading = oldAnimation.alpha(0.0f)
                        fading.setListener(p_2(animatorOwner, change, oldAnimation, oldView, 0)).start()
                    }
                    if (newView != null) {
                        val newAnimation = newView.animate()
                        running.add(change.b)
                        newAnimation.translationX(0f).translationY(0f).setDuration(duration).alpha(1f)
                            .setListener(p_2(animatorOwner, change, newAnimation, newView, 1)).start()
                    }
                }
                // The batch is emptied and removed from n only after every animation has started.
                changes.clear()
                animatorOwner.n.remove(changes)
            }
            // The whole branch holds the connection's lock. A null binder or a RemoteException
            // reports through a() and leaves the state unchanged. Only a successful bind sets a to
            // 2 and queues T2.i_2 on the executor.
            4 -> {
                val connection = this.arg as T2.j_2
                val binder = this.target as IBinder?
                synchronized(connection) {
                    if (binder == null) {
                        connection.a("Null service connection")
                    } else {
                        try {
                            connection.c = m1.j_2(binder)
                        } catch (e: RemoteException) {
                            connection.a(e.message)
                            return
                        }
                        connection.a = 2
                        (connection.f.c as ScheduledExecutorService).execute(T2.i_2(connection, 0))
                    }
                }
            }

            // Does nothing if the manager's map j has no caller for key c. A zero error code goes
            // on to the client call and any other code goes straight to o().
            5 -> {
                val request = this.target as V2.s_2
                val apiCaller = (request.f as V2.e_2).j.get(request.c as V2.a_2) as V2.q_2?
                if (apiCaller != null) {
                    val connectionResult = this.arg as ConnectionResult
                    if (connectionResult.errorCode == 0) {
                        request.a = true
                        val client = request.b as com.google.android.gms.common.api.c_2
                        if (client.m()) {
                            if (request.a) {
                                val accountAccessor = request.d as W2.g_2?
                                if (accountAccessor != null) {
                                    client.g(accountAccessor, request.e as Set<*>)
                                }
                            }
                        } else {
                            // A SecurityException from the broker is logged, passed to the
                            // client's c() and reported as a new ConnectionResult(10).
                            try {
                                client.g(null, client.b())
                            } catch (e: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                                client.c("Failed to get service from broker.")
                                apiCaller.o(ConnectionResult(10), null)
                            }
                        }
                    } else {
                        apiCaller.o(connectionResult, null)
                    }
                }
            }

            6 -> resolveError()
            // Replays calls in order up to the stage count d.c. For example, c=3 gives c(bundle),
            // then f(), then d(), but not g(); c=0 calls nothing.
            7 -> {
                val d = this.target as G_2
                val d2 = this.arg as m_2
                if (d.c > 0) {
                    d2.c(d.d?.getBundle("ConnectionlessLifecycleHelper"))
                }
                if (d.c >= 2) {
                    d2.f()
                }
                if (d.c >= 3) {
                    d2.d()
                }
                if (d.c >= 4) {
                    d2.g()
                }
            }

            8 -> {
                val continuation = this.arg as Y5.i_2<*>
                continuation.C(this.target as Z5.e_2<*>)
            }

            // A cancelled future resumes through m(null). Otherwise the continuation gets the
            // value, or the cause of an ExecutionException as a failure. Any other exception
            // propagates out of run().
            9 -> {
                val tail: Future<*> = this.arg as d4.b_2
                val cancelled = tail.isCancelled
                @Suppress("UNCHECKED_CAST")
                val continuation = this.target as Y5.i_2<Any?>
                if (cancelled) {
                    continuation.m(null)
                } else {
                    try {
                        continuation.resumeWith(Result.success(androidx.concurrent.futures.g_2.f(tail)))
                    } catch (exception: ExecutionException) {
                        val cause = exception.cause
                        continuation.resumeWith(Result.failure(cause!!))
                    }
                }
            }

            10 -> runThenRelease()
            11 -> (this.arg as Application).unregisterActivityLifecycleCallbacks(this.target as f0.a_2)
            // Logs the spec's a field before handing the spec to the target's scheduler a.
            12 -> {
                val logger = androidx.work.Logger.get()
                val tag = h1.a_2.e
                val workSpec = this.arg as m1.m_2
                logger.debug(tag, "Scheduling work ${workSpec.a}")
                (this.target as h1.a_2).a.c(workSpec)
            }

            13 -> enqueueWork()
            @Suppress("UNCHECKED_CAST")
            14 -> (this.arg as K.e_2<Any?>).accept(this.target)
            // After arg.b(), when L_2.j() is true this same runnable is resubmitted through
            // d().w(this). Otherwise target.c is reset to 0 before c() is called, and c() runs
            // only if the value was nonzero; for example 500 leads to a call and 0 does not.
            15 -> {
                (this.arg as q0_2).b()
                if (L_2.j()) {
                    (this.arg as q0_2).d().w(this)
                } else {
                    val scheduled = (this.target as s3.k_2).c != 0L
                    (this.target as s3.k_2).c = 0L
                    if (scheduled) {
                        (this.target as s3.k_2).c()
                    }
                }
            }

            // Builds the metadata with G(false) and queues a B3.d_2 job that carries the listener
            // from arg.
            16 -> {
                val service = g.m_2.j((this.target as AppMeasurementDynamiteService).d)
                val metadata: zzo = service.G(false)
                service.v(B3.d_2(service, metadata, this.arg as S_2, 10))
            }

            // From API level 30 on, an item is skipped when cutoffs has its d key mapped to a
            // value at least item.c. With a cutoff of 100, item.c=90 is skipped and 120 is added;
            // below API 30 only n() runs.
            17 -> {
                val worker = this.arg as x0_2
                worker.n()
                if (Build.VERSION.SDK_INT >= 30) {
                    val cutoffs = worker.l().w()
                    @Suppress("UNCHECKED_CAST")
                    for (item in this.target as List<zzno>) {
                        if (cutoffs.contains(item.d) && (cutoffs.get(item.d) as Long) >= item.c) {
                            continue
                        }
                        worker.I().add(item)
                    }
                    worker.N()
                }
            }

            // Clears the conditional property named by the bundle's "name" entry. It logs and
            // stops when measurement is disabled. If the expired event cannot be built, an
            // IllegalArgumentException ends the branch without a report.
            18 -> {
                val worker = this.target as x0_2
                worker.n()
                worker.r()
                val bundle = this.arg as Bundle
                val string = bundle.getString("name")
                t_2.e(string)
                val measurement = worker.b as e0_2
                if (!measurement.j()) {
                    worker.c().X.c("Conditional property not cleared since app measurement is disabled")
                } else {
                    val property = zzon(0L, null, string, "")
                    val expiredEvent: zzbf
                    try {
                        val utils = worker.m()
                        bundle.getString("app_id")
                        expiredEvent = utils.A(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true)
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    // The trigger and timed-out events are null, so only the expired event goes
                    // with the clear request.
                    val conditional = zzae(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null as zzbf?, bundle.getLong("trigger_timeout"), null as zzbf?, bundle.getLong("time_to_live"), expiredEvent)
                    measurement.r().u(conditional)
                }
            }

            // The session id is null when consent is denied, when storage.s(now) is true, or when
            // the stored n0 value is 0. The listener gets either the id or null, and a
            // RemoteException from the null reply is logged.
            19 -> {
                val worker = this.target as x0_2
                val sessionSource = worker.q()
                val l2: Long? = if (!sessionSource.l().x().i(zzje.zza.ANALYTICS_STORAGE)) {
                    sessionSource.c().t.c("Analytics storage consent denied; will not get session id")
                    null
                } else {
                    val storage = sessionSource.l()
                    if (storage.s(System.currentTimeMillis()) || sessionSource.l().n0.a() == 0L) null else sessionSource.l().n0.a()
                }
                val measurement = worker.b as e0_2
                val listener = this.arg as S_2
                if (l2 != null) {
                    val u = measurement.u
                    e0_2.g(u)
                    u.I(listener, l2)
                } else {
                    try {
                        listener.g(null)
                    } catch (e: RemoteException) {
                        val log = measurement.o
                        e0_2.i(log)
                        log.j.b(e, "getSessionId failed with exception")
                    }
                }
            }

            // When the new interceptor differs from the current one, t_2.k gets the message and
            // whether none was set yet; then the field is assigned.
            20 -> {
                val worker = (this.target as AppMeasurementDynamiteService).d.Z
                e0_2.h(worker)
                val interceptor = this.arg as g2.g_2
                worker.n()
                worker.r()
                val current = worker.e
                if (interceptor != current) {
                    t_2.k("EventInterceptor already set.", current == null)
                }
                worker.e = interceptor
            }

            21 -> onConnected()
            // Creates the Z queue on first use, appends the target runnable and then calls g0().
            22 -> {
                val service = this.arg as com.google.android.gms.measurement.internal.b_2
                service.e0()
                service.d().n()
                if (service.Z == null) {
                    service.Z = ArrayList()
                }
                service.Z.add(this.target as Runnable)
                service.g0()
            }

            // A null pending post throws instead of being passed to the bus.
            23 -> {
                val pendingPost = (this.arg as m1.q_2).p() ?: throw IllegalStateException("No pending post available")
                (this.target as EventBus).c(pendingPost)
            }

            // When the task's d flag is set, o() is called and d.c is never invoked.
            // RuntimeExecutionException is caught before Exception because it is a subclass, and
            // its Exception cause is passed on unwrapped. A success result is passed to n()
            // outside the try.
            24 -> if ((this.arg as x3.m_2).d) {
                (this.target as x3.j_2).e.o()
            } else {
                val b: Any?
                try {
                    b = (this.target as x3.j_2).d.c(this.arg as x3.m_2)
                } catch (cause: RuntimeExecutionException) {
                    val e = cause.cause
                    if (e is Exception) {
                        (this.target as x3.j_2).e.m(e)
                        return
                    }
                    (this.target as x3.j_2).e.m(cause)
                    return
                } catch (cause: Exception) {
                    (this.target as x3.j_2).e.m(cause)
                    return
                }
                (this.target as x3.j_2).e.n(b)
            }
            25 -> notifyCompleted()
            26 -> notifySuccess()
            else -> {
                // Any Throwable that is not an Exception is wrapped in a RuntimeException, so m()
                // always receives an Exception.
                val task = this.arg as x3.m_2
                try {
                    task.n((this.target as Callable<*>).call())
                } catch (exception: Exception) {
                    task.m(exception)
                } catch (throwable: Throwable) {
                    task.m(RuntimeException(throwable))
                }
            }
        }
    }

    /**
     * Only kind 0 gets the custom form, for example "TaskRunnable,<target>"; every other kind uses
     * the default Object text.
     */
    override fun toString(): String {
        return if (this.kind != 0) {
            super.toString()
        } else {
            "${TaskRunnable::class.java.simpleName},${this.target}"
        }
    }
}
