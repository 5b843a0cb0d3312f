/*
 * Each secondary constructor pairs a fixed integer code with the object it stores in target, and
 * every override reaches its work only by casting target to the type its role expects. Calling a
 * method outside an instance's role therefore fails with a ClassCastException instead of doing
 * anything. Roles cover WebView boundary lookups, RecyclerView fling and scroll factors,
 * ContentInfo accessors, font content provider queries, an OkHttp header list kept as alternating
 * names and values, analytics breadcrumbs for crash reports, profile installer results and a
 * singleton storage that can be cleared under its lock. Some roles replace target after
 * construction, as b does when a receiver registers and i does when it creates its transition.
 */
package profile

import R0.Y_2
import R0.Z_2
import R0.q0_2

import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.cysaria.domain.logic.PublishLogic
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.EditText

import g1.l_2

import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeoutException
import javax.inject.Provider

import okhttp3.Headers

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONException
import org.json.JSONObject

import r4.o_2
import r4.p_2

import u4.u0_2

import x3.m_2

/**
 * Backs several unrelated callback interfaces; [type] tells which role an instance plays
 * and [target] holds the object that role works on.
 */
class GeneralAdapter(val type: Int, var target: Any?) :
    F.a_2, M1.d_2, androidx.core.view.h, q0_2, OnApplyWindowInsetsListener, F.c_2, DifferentialMotionFlingTarget, x3.e_2,
    ObjectConstructor<Any>, l_2, V2.j_2, o0.a_2, p4.b_2, q4.a_2, x3.f_2 {

    /**
     * Leaves target null, for roles that fill it later, as b and i do.
     */
    constructor(type: Int): this(type, null)

    /** Kind 18 holds the publish logic's provider for the post targeting view model. */
    @Suppress("UNCHECKED_CAST")
    val publishLogicProvider: Provider<PublishLogic>
        get() = target as Provider<PublishLogic>

    /**
     * Storage role with code 0: fetches the storage for the context, keeps it as target, then
     * calls its b and c in that order before the instance is handed out.
     */
    constructor(context: Context) : this(0){
        val c = S2.a_2.a(context)
        target = c
        c.b()
        c.c()
    }

    companion object {
        @JvmField
        var sInstance: GeneralAdapter? = null
        /**
         * Passing the application context keeps the cached singleton from holding on to an
         * activity.
         */
        @Synchronized
        fun getInstance(context: Context): GeneralAdapter = obtainInstance(context.applicationContext)
        /**
         * Both accessors synchronize on the companion, so two threads cannot each create an
         * instance; the first caller's context is used and later contexts are ignored.
         */
        @Synchronized
        fun obtainInstance(context: Context): GeneralAdapter {
            sInstance?.let { return it }
            return GeneralAdapter(context).also { sInstance = it }
        }
        /**
         * Builds the event as a JSON object with one nested entry per bundle key. For example,
         * name "login" with "method"="email" gives
         * {"name":"login","parameters":{"method":"email"}}. A null name removes the "name" key,
         * because JSONObject.put drops null values.
         */
        @Throws(JSONException::class)
        fun buildEventJson(name: String?, parameters: Bundle): String =
            JSONObject().apply {
                put("name", name)
                put("parameters", JSONObject().apply {
                    for (key in parameters.keySet()) 
                        put(key, parameters.get(key))
                })
            }.toString()
    }

    /**
     * The method is synchronized on this instance and also takes the storage's own lock; the
     * finally block releases that lock even when edit or apply throws.
     */
    @Synchronized
    fun clearStorage() {
        val storage = target as S2.a_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Copies the left, right and bottom system window insets into the host's m, n and o fields,
     * then calls e; the top inset is not read, and the insets are returned unchanged instead of
     * consumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val left = insets.systemWindowInsetLeft
        val host = target as W3.e_2
        host.m = left
        host.n = insets.systemWindowInsetRight
        host.o = insets.systemWindowInsetBottom
        host.e()
        return insets
    }

    /**
     * The ContentInfo role, code 15, answers a, h, m and j straight from the wrapped platform
     * ContentInfo.
     */
    override fun a(): ClipData = (target as ContentInfo).clip

    /**
     * Wraps the completion source in a callback, writes the callback binder and then the request
     * into a parcel from the service, and passes the parcel to the service's f with 1; the write
     * order must match what the receiving side reads.
     */
    override fun accept(t: Any?, u: Any?) {
        val client = t as k3.d_2
        val completionSource = u as x3.g_2
        val callback = k3.a_2(completionSource, 1)
        val service = client.t() as k3.l_2
        val request = target as BeginSignInRequest
        val parcel = service.d()
        parcel.writeStrongBinder(callback)
        k3.g_2.c(parcel, request)
        service.f(parcel, 1)
    }

    override fun apply(it: Any?): d4.b_2 = F.i_2.c((target as q.a_2).apply_2(it))

    /**
     * Replaces target, so q forwards events only after this call; 3 is the Log.DEBUG level.
     */
    override fun b(eventReceiver: p_2?) {
        target = eventReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs", null)
    }

    /**
     * The fixed selection "query = ?" has one placeholder, so selectionArgs supplies that single
     * value. Returns null when no client was acquired or when the remote call throws
     * RemoteException, which is logged as a warning.
     */
    override fun c(
        uri: Uri, projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        // A null client comes from the code-26 constructor when no provider matches the URI.
        val contentProviderClient = target as ContentProviderClient?
            ?: return null
        return try {
            contentProviderClient.query(
                uri, projection,
                "query = ?", selectionArgs, null, null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Does nothing when no client was acquired; otherwise the client is released.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * The WebView role serves d, getStatics and getWebkitToCompatConverter from the wrapped
     * provider factory; the latter two cast the raw objects it returns to the support-library
     * interfaces.
     */
    override fun d(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun e(): Int {
        val layoutManager = target as Y_2
        return layoutManager.n - layoutManager.E()
    }

    override fun construct(): Any {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e)
        }
    }

    /**
     * Subtracts the layout params' b.left and the left margin from the view's left edge; n mirrors
     * this on the right by adding.
     */
    override fun f(view: View): Int {
        val layoutParams = view.layoutParams as Z_2
        // For example, left 100, b.left 8 and leftMargin 4 give 88; in n, right 300, b.right 8 and
        // rightMargin 4 give 312.
        return view.left - (view.layoutParams as Z_2).b.left - layoutParams.leftMargin
    }

    override fun startDifferentialMotionFling(f: Float): Boolean {
        val recyclerView = target as RecyclerView
        val velocityY: Int
        val velocityX: Int
        // A vertical layout manager takes the whole value as Y; otherwise a horizontal one takes it as X.
        if (recyclerView.layoutManager!!.canScrollVertically()) {
            // toInt truncates toward zero, so -850.9 becomes -850.
            velocityY = f.toInt()
            velocityX = 0
        } else if (recyclerView.layoutManager!!.canScrollHorizontally()) {
            velocityX = f.toInt()
            velocityY = 0
        } else {
            velocityX = 0
            velocityY = 0
        }
        // Returns false without touching the current scroll when neither axis scrolls.
        if (velocityX == 0 && velocityY == 0) {
            return false
        }
        // Stops any scroll in progress before starting the new fling.
        recyclerView.stopScroll()
        return recyclerView.fling(velocityX, velocityY)
    }

    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface

    override fun h(): Int = (target as ContentInfo).flags

    /**
     * Memory-cache loads get the shared M1.b_2.b transition. Every other source gets one M1.a_2,
     * created on first use and kept in target, so later calls reuse the same object.
     */
    override fun i(source: DataSource): M1.c_2 {
        val transition: M1.c_2
        if (source == DataSource.MEMORY_CACHE) {
            transition = M1.b_2.b
        } else {
            if ((target as M1.a_2?) == null) {
                target = M1.a_2()
            }
            transition = target as M1.a_2
        }
        return transition
    }

    override fun j(): ContentInfo = target as ContentInfo

    override fun k(i: Int): View? = (target as Y_2).u(i)

    override fun l(): Int = (target as Y_2).D()

    override fun m(): Int = (target as ContentInfo).source

    override fun n(view: View): Int {
        val layoutParams = view.layoutParams as Z_2
        return view.right + (view.layoutParams as Z_2).b.right + layoutParams.rightMargin
    }

    override fun getScaledScrollFactor(): Float {
        val recyclerView = target as RecyclerView
        val scrollFactor: Float
        // Vertical is checked first, so a layout manager that scrolls both ways uses X0.
        if (recyclerView.layoutManager!!.canScrollVertically()) {
            scrollFactor = recyclerView.X0
        } else {
            if (!recyclerView.layoutManager!!.canScrollHorizontally()) {
                return 0.0f
            }
            scrollFactor = recyclerView.W0
        }
        // Returns the negated factor, and 0 when the layout manager scrolls neither way.
        return -scrollFactor
    }

    /**
     * Code 14 copies the list into a new ArrayList before completing the future, so later changes
     * to o's list do not reach the result; every other code passes o to the stored function.
     */
    override fun onSuccess(o: Any?) {
        when (type) {
            14 -> {
                val list = o as List<*>
                (target as CallbackToFutureAdapter.Completer<Any?>).set(ArrayList(list))
            }
            else -> (target as Function1<Any?, Any?>).invoke(o)
        }
    }

    /**
     * Null settings give a task built by u0_2.j(null) after a warning. Otherwise two tasks from
     * the core's f are put in a list and passed to u0_2.p.
     */
    override fun p(o: Any?): m_2 {
        val task: m_2
        if ((o as z4.a_2?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = u0_2.j(null)
        } else {
            val core = (target as r4.l_2).f
            task = u0_2.p(Arrays.asList(com.google.firebase.crashlytics.internal.common.a_2.a(core),
                core.m.g(null, core.e.a)))
        }
        return task
    }

    /**
     * Does nothing until b has registered a receiver. The breadcrumb is "$A$:" followed by the
     * event JSON, stamped with the milliseconds since the logger's d. For example, d = 1000 and
     * now = 4500 give 3500. A serialization failure only logs a warning, and that event is
     * skipped.
     */
    override fun q(name: String?, params: Bundle?) {
        val eventReceiver = target as p_2?
        if (eventReceiver != null) {
            try {
                val breadcrumb = "\$A\$:" + buildEventJson(name, params!!)
                val logger = eventReceiver.a
                val elapsed = System.currentTimeMillis() - logger.d
                logger.o.a.a(o_2(logger, elapsed, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun stopDifferentialMotionFling() {
        (target as RecyclerView).stopScroll()
    }

    /**
     * The Headers result is discarded: only its exception matters, so nothing is stored when
     * either check fails.
     */
    fun add(name: String, value: String) {
        // headersOf checks the name and the value as Headers.Builder.add does.
        Headers.headersOf(name, value)
        addUnchecked(name, value)
    }

    /**
     * Appends the name and then the trimmed value, which keeps the alternating layout that
     * removeAll and build rely on. For example, ("Accept", " text/html ") stores "Accept" and
     * "text/html".
     */
    fun addUnchecked(name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        (target as ArrayList<String>).apply {
            add(name)
            add(value.trim())
        }
    }

    /**
     * Only the ContentInfo role has custom text; other roles use Object's default.
     */
    override fun toString(): String = when (type) {
        15 -> "ContentInfoCompat{${target as ContentInfo}}"
        else -> super.toString()
    }

    // Checks only the header name; the value is stored as given.
    fun addCheckedName(name: String, value: String) {
        // Accepts only visible ASCII from '!' (0x21) to '~' (0x7e). For example, "My Header" fails
        // at the space and throws "Unexpected char 0x20 at 2 in header name: My Header".
        if (name.length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        for (index in 0 until name.length) {
            val ch = name[index]
            if ('!' > ch || ch >= '\u007f') {
                val message = okhttp3.internal.format("Unexpected char %#04x at %d in header name: %s", ch.code, index, name)
                throw IllegalArgumentException(message.toString())
            }
        }
        addUnchecked(name, value)
    }

    // Headers keeps no public constructor; each pair goes in as stored, without a second check.
    fun build() = Headers.Builder().apply {
        @Suppress("UNCHECKED_CAST")
        (target as ArrayList<String>).chunked(2) { addUnsafeNonAscii(it[0], it[1]) }
    }.build()

    /**
     * Maps the installer result code to its constant name and logs it. Codes 6 to 8 log at error
     * level with extra as the throwable, the others at debug, and an unlisted code such as 9 logs
     * an empty message. The code always ends up as the receiver's result code.
     */
    fun reportResult(code: Int, extra: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, extra as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * A TimeoutException fails the future, and any other error completes it with an empty list, so
     * callers see no results instead of an exception.
     */
    override fun x(e: Throwable) {
        val isTimeout = e is TimeoutException
        val completer = target as CallbackToFutureAdapter.Completer<Any?>
        if (isTimeout) {
            completer.setException(e)
        } else {
            completer.set(Collections.emptyList<Any>())
        }
    }

    // Entries are stored as name/value pairs, so the index moves in steps of two.
    fun removeAll(name: String) {
        var i = 0
        while (true) {
            val entries = target as ArrayList<*>
            if (i >= entries.size) {
                return
            }
            // Matching ignores case. After a removal, i steps back 2 so that the += 2 revisits the
            // slot the next pair shifted into. For example, [A,1,a,2,B,3] with "a" removes at i=0
            // twice, leaving [B,3]; then "B" does not match and i=2 ends the loop.
            if (name.equals(entries[i] as String, ignoreCase = true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    /**
     * Sign-in role, code 23: the client is not stored, and only the request reaches accept.
     */
    constructor(client: k3.b_2, signInRequest: BeginSignInRequest):
        this(23, signInRequest)

    /**
     * Code 13 stores whatever U1.F_2.a returns for the view.
     */
    constructor(view: View): this(13, U1.F_2.a(view))

    /**
     * Code 3 stores an A6.c_2 built around the EditText.
     */
    constructor(et: EditText): this(3, A6.c_2(et))

    /**
     * Header-list role, code 27, with initial capacity for 20 entries, that is, 10 name/value
     * pairs before the list grows.
     */
    constructor(): this(27, ArrayList<String>(20))

    /**
     * Crashlytics role, code 29: s is not stored, and the core serves p.
     */
    constructor(core: r4.l_2, s: String?): this(29, core)

    /**
     * Font-provider role, code 26: the unstable client may be null, and both c and close check for
     * that.
     */
    constructor(context: Context, uri: Uri): this(26, context.getContentResolver()
        .acquireUnstableContentProviderClient(uri))

    /**
     * Code 15 is also the code that toString matches.
     */
    constructor(insets: ContentInfo): this(15, insets)
}
