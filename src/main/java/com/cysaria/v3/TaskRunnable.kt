/*
 * Runs one of 29 small jobs chosen by the integer type, casting first and second to whatever that
 * job expects; any other number opens the confirmation screen. Callers build an instance and hand
 * it to whatever runs Runnables, such as a view's post queue. Some jobs chain: type 6 posts a type
 * 7 task to the image list, and type 27 downloads a captcha image on the calling thread and passes
 * on a type 28 task to show it. Nothing checks the arguments before the cast, so a mismatched pair
 * fails with ClassCastException at run time.
 */
package com.cysaria.v3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.view.View
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.os.Process
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import android.view.Surface

import androidx.camera.core.impl.h0
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.p0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.s_2

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cysaria.domain.model.ChatState
import com.cysaria.domain.model.Partner
import com.cysaria.v3.mvp.presenter.impl.ChatPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.StartupPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.invokeMessagesUpdate
import com.cysaria.v3.mvp.presenter.impl.invokePartnerInfoUpdate
import com.cysaria.v3.mvp.presenter.impl.invokeStateUpdate
import com.cysaria.v3.model.User
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.v3.ui.post.body.PostBodyFragment
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity

import views.TabManagerView

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Callable

import l4.k_2
import l4.l_2

import l6.m_2

import r4.q_2

/**
 * Runs one of several small tasks, picked by [type], on [first] and [second].
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val type: Int,
    @JvmField val second: Any?
) : Runnable {

    /**
     * Under the lock on the set: while set.b is null the provider itself is kept in set.a, and
     * once b exists the value from provider.get() goes straight into b.
     */
    private fun addToSet() {
        val set = first as k_2
        val provider = second as L4.b_2
        synchronized(set) {
            if (set.b == null) {
                set.a.add(provider)
            } else {
                set.b.add(provider.get())
            }
        }
    }

    override fun run() {
        when (type) {
            // The job does nothing once the view has detached, and it expects that view to be the
            // TabManagerActivity whose binding holds the avatar image.
            0 -> {
                val presenter = first as TabManagerPresenter
                val view = presenter.view as TabManagerView?
                if (view != null) {
                    val activity = view as TabManagerActivity
                    val user = second as User?
                    val uri = user?.avatar?.getImageUriByType(48)
                    val requestManager = Glide.with(activity)
                    // A user with no avatar, or no user at all, gets the placeholder drawable.
                    // Either way the image is cropped to a circle.
                    val request = if (uri == null) {
                        requestManager.load(Integer.valueOf(R.drawable.ic_avatar_placeholder))
                    } else {
                        requestManager.load(uri)
                    }
                    request.transform(CircleCrop()).into(activity.binding.userTab.avatar)
                }
            }
            1 -> {
                // The error goes to the view only while one is attached; otherwise it is dropped.
                val presenter = first as AuthPresenter<*>
                val error = second as Throwable
                presenter.view?.onError(error)
            }
            // Types 2 to 4 pass a chat state, partner or message update to the matching function
            // for the presenter in first.
            2 -> {
                val state = second as ChatState
                invokeStateUpdate(first as ChatPresenterImpl, state)
            }
            3 -> {
                val partner = second as Partner
                invokePartnerInfoUpdate(first as ChatPresenterImpl, partner)
            }
            4 -> {
                val messages = second as ChatPresenterImpl.PartnerMessages
                invokeMessagesUpdate(first as ChatPresenterImpl, messages)
            }
            5 -> {
                // Unlike the other types, first carries the Throwable and second the presenter.
                StartupPresenterImpl.showInitError(second as StartupPresenterImpl, first as Throwable)
            }
            // The scroll is posted to the list's own queue, so it runs after the work already
            // queued there rather than inside this task.
            6 -> {
                val list = (first as PostBodyFragment).binding.imageList
                list.post(TaskRunnable(list, 7, second as List<*>))
            }
            7 -> {
                // For three images the list scrolls to position 2; an empty list gives -1.
                val lastIndex = (second as List<*>).lastIndex
                (first as RecyclerView).scrollToPosition(lastIndex)
            }
            8 -> {
                val runnable = second as Runnable
                val executor = first as s_2
                // executor.d() runs in finally, so it is called even when the runnable throws.
                try {
                    runnable.run()
                } finally {
                    executor.d()
                }
            }
            9 -> {
                ((first as h1.d_2).d as m1.b_2).M(second as androidx.work.impl.k_2, 3)
            }
            10 -> {
                (first as i0.b_2).i(second as Typeface)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = first as List<androidx.work.impl.constraints.controllers.a_2<Any?>>
                for (listener in listeners) {
                    listener.a((second as k1.f_2<*>).e)
                }
            }
            // The check on b runs before the lock. Inside the lock the pending value is taken and
            // cleared while the provider is stored, and the handler is then called outside the
            // lock.
            12 -> {
                val optionalProvider = first as l_2
                val provider = second as L4.b_2
                if (optionalProvider.b !== l_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(optionalProvider) {
                    val pending = optionalProvider.a
                    optionalProvider.a = null
                    optionalProvider.b = provider
                    pending
                }
                handler.a(provider)
            }
            13 -> {
                addToSet()
            }
            // Priority and StrictMode policy are set on the current thread before the wrapped
            // runnable runs, so its work runs under them.
            14 -> {
                val factory = first as m4.a_2
                Process.setThreadPriority(factory.d)
                val policy = factory.e
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (second as Runnable).run()
            }
            // A normal return goes to future.j and an Exception to future.k; an Error is not
            // caught and propagates.
            15 -> {
                val callable = first as Callable<*>
                val future = (second as S2.h).c as m4.g_2
                try {
                    future.j(callable.call())
                } catch (e: java.lang.Exception) {
                    future.k(e)
                }
            }
            16 -> {
                (first as com.google.firebase.crashlytics.internal.common.a_2).c(second as String, false)
            }
            // The thread and clock are read before any check, so the event carries the moment this
            // task started. Nothing is written while the handler exists and its flag e is set.
            17 -> {
                val controller = (first as q_2).g
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.n
                if (handler == null || !handler.e.get()) {
                    // Milliseconds are cut to whole seconds, so 5,999 ms becomes 5.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.e()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val reportingCoordinator = controller.m
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so the message appears only when verbose logging
                        // is on for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The event goes out as type "error", with false as the last argument.
                        reportingCoordinator.f(second as Throwable, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
            18 -> {
                val pair = first as x4.c_2
                (pair.b as t4.g_2).h(pair.a as String, second as List<*>)
            }
            19 -> {
                val control = first as u.f_2
                val sequence = control.i()
                F.i_2.e(
                    true,
                    androidx.concurrent.futures.l_2.e(K2.e_2(control, sequence, 3)),
                    second as CallbackToFutureAdapter.Completer<Any?>,
                    m_2.h()
                )
            }
            // The callback is removed from both the set and the map, so the two stay in step.
            20 -> {
                val callbacks = (first as u.f_2).s0
                @Suppress("UNCHECKED_CAST")
                val set = callbacks.b as HashSet<Any?>
                val callback = second as CameraCaptureCallback
                set.remove(callback)
                @Suppress("UNCHECKED_CAST")
                (callbacks.c as ArrayMap<Any?, Any?>).remove(callback)
            }
            21 -> {
                val captureCallback = first as u.d_2
                // Finished listeners are collected first and removed after the loop, because
                // removing from a HashSet while iterating it throws
                // ConcurrentModificationException.
                val completed = HashSet<u.e_2>()
                @Suppress("UNCHECKED_CAST")
                val listeners = captureCallback.b as HashSet<u.e_2>
                for (listener in listeners) {
                    if (listener.a(second as TotalCaptureResult)) {
                        completed.add(listener)
                    }
                }
                // removeAll is skipped when no listener reported true.
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed)
                }
            }
            22 -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
            // The completer always gets a value: false when t0 is null, otherwise the result of
            // b.m for that use case's id.
            23 -> {
                val camera = first as androidx.camera.camera2.internal.i_2
                val useCase = camera.t0
                @Suppress("UNCHECKED_CAST")
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                if (useCase == null) {
                    completer.set(false)
                } else {
                    val useCaseId = androidx.camera.camera2.internal.i_2.x(useCase)
                    completer.set(camera.b.m(useCaseId))
                }
            }
            24 -> {
                val useCases = second as ArrayList<*>
                val camera = first as androidx.camera.camera2.internal.i_2
                val control = camera.n
                try {
                    camera.I(useCases)
                } finally {
                    control.b()
                }
            }
            25 -> {
                val camera = first as androidx.camera.camera2.internal.i_2
                val useCaseId = second as String
                camera.u("Use case $useCaseId INACTIVE", null)
                @Suppress("UNCHECKED_CAST")
                val attachInfos = camera.b.c as LinkedHashMap<Any?, Any?>
                // The entry is cleared only when e is also false; an id that is not in the map
                // just skips to L(), which always runs.
                if (attachInfos.containsKey(useCaseId)) {
                    val attachInfo = attachInfos.get(useCaseId) as p0_2
                    attachInfo.f = false
                    if (!attachInfo.e) {
                        attachInfos.remove(useCaseId)
                    }
                }
                camera.L()
            }
            26 -> {
                val config = second as j0_2
                (first as h0).a(config)
            }
            27 -> {
                // call.execute() blocks the thread that runs this task until the response arrives.
                val url = first as String
                val activity = second as VKCaptchaActivity
                var body: ResponseBody? = null
                var data: ByteArray? = null
                try {
                    val builder = Request.Builder()
                    builder.url(url)
                    val request: Request = builder.build()
                    // A new client is obtained from com.vk.api.sdk.j_2 on every run.
                    val client: OkHttpClient = com.vk.api.sdk.j_2().a()
                    val call = client.newCall(request)
                    body = call.execute().body
                    if (body != null) {
                        data = body.bytes()
                    }
                } catch (e: Exception) {
                    // A failed download leaves the captcha image as it is.
                } finally {
                    // The body is closed whether the download succeeded or not.
                    body?.close()
                }
                // Undecodable bytes give a null bitmap, and then the captcha screen is left as it
                // is.
                if (data != null) {
                    val bitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
                    if (bitmap != null) {
                        // Setting the image is a separate type 28 task, handed to
                        // com.vk.api.sdk.l_2.a, so the download and the view update are separate
                        // steps.
                        com.vk.api.sdk.l_2.a(TaskRunnable(activity, 28, bitmap))
                    }
                }
            }
            28 -> {
                // This task changes views, so whatever runs it must be on the thread that owns
                // them.
                val activity = first as VKCaptchaActivity
                val bitmap = second as Bitmap
                activity.image.setImageBitmap(bitmap)
                activity.progress.setVisibility(View.GONE)
            }
            else -> {
                // FLAG_ACTIVITY_NEW_TASK is needed here because the context may not be an
                // Activity, and starting an activity from a non-Activity context requires it.
                val context = first as Context
                val str2 = second as String
                val intent = Intent(context, VKConfirmationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key_message", str2)
                context.startActivity(intent)
            }
        }
    }
}
