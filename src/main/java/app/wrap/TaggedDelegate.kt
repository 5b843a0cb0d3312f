package app.wrap

import cachekey.KeyUpdater
import client.ServiceClient
import config.OptionVisitor
import contentinfo.ContentInfoHelper
import coordinator.ChildLayoutParams
import app.core.Dispatcher
import coroutine.Awaiter
import delegate.NightModeDelegate
import future.FutureChain
import check.Preconditions
import json.EncoderConfig
import json.EncoderContext
import menu.MenuCallback
import menu.MenuModel
import pool.PooledKey
import profile.GeneralAdapter
import registry.EncoderEntry
import remote.RemoteAction
import service.InfoClient
import service.InfoRequest
import service.InfoService
import service.ResultCallback
import shared.Encoder
import shared.FileChooserListener
import target.TargetOptions
import taskrun.TaskScheduler
import tasks.CancelListener
import tasks.TaskSource
import threads.WorkerThreadFactory
import app.util.SharedUtils
import widget.ViewUtils

import android.content.ClipData
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.`Config$OptionPriority`
import androidx.camera.core.impl.P_2
import androidx.camera.core.impl.W_2
import androidx.concurrent.futures.h
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.G_2
import androidx.core.view.N_2
import androidx.core.view.o0_2
import androidx.core.view.s_2
import androidx.fragment.app.V_2

import com.cysaria.v3.search.SearchActivity
import com.cysaria.v3.search.SearchFragment
import com.cysaria.v3.ui.fragment.BaseWebFragment
import com.cysaria.v3.ui.image.ImageRequest
import com.google.gson.JsonIOException
import com.google.gson.internal.j_2
import com.google.gson.internal.o_2

import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Lambda

/** One of several small callbacks; [kind] selects the behaviour and what [value] holds. */
class TaggedDelegate : FileChooserListener, androidx.concurrent.futures.i_2, androidx.camera.core.impl.n_2,
    androidx.core.view.c_2, CancelListener, KeyUpdater, j_2, s_2, RemoteAction, MenuCallback {

    /**
     * Each method casts value to the type its kind expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    val kind: Int
    val value: Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    override fun C(view: View, windowInsets: o0_2): o0_2 {
        when (kind) {
            20 -> {
                val layout = value as CoordinatorLayout
                // Insets equal to the stored ones skip the whole update, so a repeated dispatch of
                // the same insets requests no new layout.
                if (!Objects.equals(layout.m0, windowInsets)) {
                    layout.m0 = windowInsets
                    val hasTopInset = windowInsets.d() > 0
                    layout.n0 = hasTopInset
                    // Drawing stays enabled while there is a top inset or a background, so both
                    // still get painted.
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    val impl = windowInsets.a
                    if (!impl.m()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val childAt = layout.getChildAt(i)
                            if (childAt.fitsSystemWindows && (childAt.layoutParams as ChildLayoutParams).behavior != null
                                && impl.m()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return windowInsets
            }
            else -> {
                // The original top is kept so that new insets are built only when the top actually
                // changed.
                val originalTop = windowInsets.d()
                val delegate = value as NightModeDelegate
                var newTop = windowInsets.d()
                val anchor = delegate.anchorView
                val showGuard: Boolean
                if (anchor != null && anchor.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = anchor.layoutParams as ViewGroup.MarginLayoutParams
                    val changed: Boolean
                    if (anchor.isShown) {
                        // Both rects are created on first use and reused on later dispatches.
                        if (delegate.insetRect == null) {
                            delegate.insetRect = Rect()
                            delegate.insetRect2 = Rect()
                        }
                        val rect: Rect = delegate.insetRect!!
                        val rect2: Rect = delegate.insetRect2!!
                        // Rect takes left, top, right, bottom, so b, d, c and a are the left, top,
                        // right and bottom insets.
                        rect.set(windowInsets.b(), windowInsets.d(), windowInsets.c(), windowInsets.a())
                        val root = delegate.rootView
                        // If the reflective method is absent or throws, the failure is only logged
                        // and rect keeps the raw insets.
                        val method = ViewUtils.computeFitSystemWindowsMethod
                        if (method != null) {
                            try {
                                method.invoke(root, rect, rect2)
                            } catch (e: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                            }
                        }
                        val top = rect.top
                        val left = rect.left
                        val right = rect.right
                        val rootInsets: o0_2? = G_2.a(delegate.rootView)
                        val guardLeft = rootInsets?.b() ?: 0
                        val guardRight = rootInsets?.c() ?: 0
                        // Margins are written only when they differ, because setting layoutParams
                        // again requests a layout.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                            && marginLayoutParams.rightMargin == right
                        ) {
                            changed = false
                        } else {
                            marginLayoutParams.topMargin = top
                            marginLayoutParams.leftMargin = left
                            marginLayoutParams.rightMargin = right
                            changed = true
                        }
                        val context = delegate.context
                        // The guard view is created once, on the first pass with a positive top.
                        // It starts hidden and its height follows the anchor's top margin.
                        if (top > 0 && delegate.topInset == null) {
                            val newGuard = View(context)
                            delegate.topInset = newGuard
                            newGuard.visibility = View.GONE
                            val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                            layoutParams.leftMargin = guardLeft
                            layoutParams.rightMargin = guardRight
                            // Index -1 appends the guard after all existing children of the root.
                            delegate.rootView.addView(delegate.topInset, -1, layoutParams)
                        } else {
                            val existingGuard = delegate.topInset
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = marginLayoutParams.topMargin
                                // An existing guard is resized only when its height or side
                                // margins no longer match.
                                if (height != topMargin || guardParams.leftMargin != guardLeft
                                    || guardParams.rightMargin != guardRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = guardLeft
                                    guardParams.rightMargin = guardRight
                                    existingGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val guard = delegate.topInset
                        showGuard = guard != null
                        // The colour is chosen only while the guard is not yet visible, just
                        // before it is shown.
                        if (guard != null && guard.visibility != View.VISIBLE) {
                            // Pick the guard colour matching a light or dark status bar
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(2131099654) else context.getColor(2131099653)
                            )
                        }
                        // With consumeInsets false and a guard present, children receive a top
                        // inset of 0.
                        if (!delegate.consumeInsets && showGuard) {
                            newTop = 0
                        }
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0
                        showGuard = false
                        changed = true
                    } else {
                        showGuard = false
                        changed = false
                    }
                    if (changed) {
                        anchor.layoutParams = marginLayoutParams
                    }
                } else {
                    showGuard = false
                }
                val guardView = delegate.topInset
                if (guardView != null) {
                    // Guard visibility is reapplied on every pass, including when the anchor is
                    // missing.
                    guardView.visibility = if (showGuard) View.VISIBLE else View.GONE
                }
                // Example: a top of 24 with the guard shown and consumeInsets false passes on
                // insets with top 0 and other sides unchanged. Otherwise the same insets object is
                // passed on.
                return N_2.i(
                    view,
                    if (originalTop != newTop) windowInsets.f(
                        windowInsets.b(),
                        newTop,
                        windowInsets.c(),
                        windowInsets.a()
                    ) else windowInsets
                )
            }
        }
    }

    fun assertNoTargetClass() {
        // Any target class set in this config makes the check throw, whatever its value.
        if ((u() as W_2).j0(androidx.camera.core.impl.n_2.x, null) != null) {
            throw ClassCastException()
        }
    }

    override fun u(): A_2 {
        return W_2.d
    }

    override fun l(
        option: androidx.camera.core.impl.c_2,
        priority: `Config$OptionPriority`
    ): Any? {
        return SharedUtils.getOptionWithPriority(this, option, priority)
    }

    override fun j0(option: androidx.camera.core.impl.c_2, defaultValue: Any?): Any? {
        return SharedUtils.getOptionWithDefault(this, option, defaultValue)
    }

    override fun i0(option: androidx.camera.core.impl.c_2): `Config$OptionPriority` {
        return SharedUtils.getOptionPriority(this, option)
    }

    override fun X(option: androidx.camera.core.impl.c_2): Set<*> {
        return SharedUtils.getOptionValues(this, option)
    }

    override fun J(): Set<*> {
        return SharedUtils.getOptionKeys(this)
    }

    override fun h(option: androidx.camera.core.impl.c_2): Boolean {
        return SharedUtils.containsOption(this, option)
    }

    override fun F(option: androidx.camera.core.impl.c_2): Any? {
        return SharedUtils.getOptionValue(this, option)
    }

    override fun P(visitor: OptionVisitor) {
        SharedUtils.visitOptions(this, visitor)
    }

    override fun G(completer: h): Any {
        val chain = value as FutureChain
        // A completer can be attached once, and a second call fails this state check.
        Preconditions.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun openFileChooser(valueCallback: ValueCallback<*>?) {
        val baseWebFragment = value as BaseWebFragment
        val request = ImageRequest(1, 480, 270, baseWebFragment.getString(2131886294))
        baseWebFragment.fileChooserLauncher.a(request)
    }

    override fun onModeChange(menu: MenuModel) {
        when (kind) {
            26 -> {
                val callback = (value as ActionMenuView).t0
                if (callback != null) {
                    callback.onModeChange(menu)
                }
            }
            else -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.b.s0
                // Menu providers are told of the mode change only while the overflow menu is not
                // showing.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.F0.b as CopyOnWriteArrayList<V_2>) {
                        provider.a.t(menu)
                    }
                }
            }
        }
    }

    override fun onItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        when (kind) {
            26 -> {
                val relay = (value as ActionMenuView).y0
                if (relay != null) {
                    val toolbar = relay.owner as Toolbar
                    for (provider in toolbar.F0.b as CopyOnWriteArrayList<V_2>) {
                        // The first provider that handles the item ends the search, and the
                        // activity's own handling is skipped.
                        if (provider.a.p(menuItem)) {
                            return true
                        }
                    }
                    val listener = toolbar.H0 ?: return false
                    val activity = listener.host as SearchActivity
                    val itemId = menuItem.itemId
                    // Only these two item ids are handled, and any other id returns false.
                    if (itemId != 2131296314) {
                        if (itemId != 2131296338) {
                            return false
                        }
                        val fragment = activity.H().D("search")
                        // Any fragment that is not a SearchFragment gives null, and shareUrl then
                        // receives null.
                        val webFragment: BaseWebFragment? = if (fragment is SearchFragment) fragment else null
                        activity.shareUrl(webFragment?.getCurrentUrl())
                    } else {
                        activity.onToolbarAction()
                    }
                    return true
                }
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun b(): androidx.core.view.f_2 {
        return androidx.core.view.f_2(GeneralAdapter((value as ContentInfo.Builder).build()))
    }

    override fun q(uri: Uri?) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun accept(obj: Any, obj2: Any) {
        val serviceClient: ServiceClient = obj as InfoClient
        val taskSource = obj2 as TaskSource
        val request = value as InfoRequest
        val callback = ResultCallback(taskSource)
        val service = serviceClient.getService() as InfoService
        val parcel = service.d()
        // Parcel values are read back in write order, so the callback binder must stay ahead of
        // the request name.
        parcel.writeStrongBinder(callback)
        parcel.writeString(request.name)
        service.f(parcel, 2)
    }

    @Synchronized
    fun release(key: PooledKey) {
        // References are cleared before the key goes back to the pool, so pooled keys keep no
        // objects alive.
        key.first = null
        key.second = null
        (value as ArrayDeque<Any>).offer(key)
    }

    @Synchronized
    fun findForClass(cls: Class<*>): Encoder? {
        val size = (value as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (value as ArrayList<*>)[i] as EncoderEntry
            if (entry.dataClass.isAssignableFrom(cls)) {
                return entry.encoder
            }
        }
        return null
    }

    /**
     * The shared 8-byte buffer is locked because position and putLong must not interleave across
     * threads.
     */
    override fun update(bArr: ByteArray, obj: Any, messageDigest: MessageDigest) {
        val l = obj as Long
        messageDigest.update(bArr)
        synchronized(value as ByteBuffer) {
            (value as ByteBuffer).position(0)
            // putLong moves the position to 8, and without the reset to 0 the next call would
            // overflow the buffer.
            messageDigest.update((value as ByteBuffer).putLong(l).array())
        }
    }

    override fun onCanceled() {
        (value as Awaiter).cancel(null)
    }

    override fun x(i: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, i)
    }

    override fun i(bundle: Bundle?) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, bundle)
    }

    override fun e0(): Any? {
        when (kind) {
            18 -> {
                val cls = value as Class<*>
                return try {
                    // Any failure of instance creation is rethrown with a message naming the
                    // class.
                    o_2.a.a(cls as Class<Any?>)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> throw JsonIOException(value as String)
        }
    }

    fun toJson(obj: Any?): String {
        val writer = StringWriter()
        try {
            val config = value as EncoderConfig
            val context = EncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.write(obj)
            context.endAll()
            context.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    constructor(produceNewData: Dispatcher) {
        kind = 2
        value = produceNewData as Lambda<*>
    }

    constructor(threadFactory: WorkerThreadFactory) {
        kind = 23
        // Zero core threads, no upper bound and a SynchronousQueue mean each task goes straight to
        // an idle or new thread. Idle threads end after 60 seconds.
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Eight bytes hold exactly one long for update().
            3 -> value = ByteBuffer.allocate(8)
            6 -> value = ArrayDeque<Any>(0)
            8 -> value = ArrayList<Any>()
            12 -> value = androidx.camera.core.impl.d_2(Any())
            28 -> value = okhttp3.internal.connection.k_2(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
            else -> {
                // Any other kind builds a camera config, rejects a preset target class other than
                // b_2, then fills in the target class and name.
                val bundle: W_2 = P_2.d()
                value = bundle
                var optionValue: Any? = null
                try {
                    optionValue = bundle.F(TargetOptions.TARGET_CLASS)
                } catch (e: IllegalArgumentException) {
                    // option not set
                }
                // F throws IllegalArgumentException for an absent option, and that case is treated
                // here as unset.
                val cls = optionValue as Class<*>?
                if (cls != null && cls != androidx.camera.core.b_2::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls)
                }
                val config = value as P_2
                config.j(TargetOptions.TARGET_CLASS, androidx.camera.core.b_2::class.java)
                var targetName: Any? = null
                try {
                    targetName = config.F(TargetOptions.TARGET_NAME)
                } catch (e2: IllegalArgumentException) {
                    // option not set
                }
                if (targetName == null) {
                    // A name like the canonical class name plus "-" plus a random UUID is unique
                    // for each instance.
                    val name = androidx.camera.core.b_2::class.java.canonicalName + "-" + UUID.randomUUID()
                    config.j(TargetOptions.TARGET_NAME, name)
                }
            }
        }
    }

    constructor(clipData: ClipData, i: Int) {
        kind = 13
        value = ContentInfoHelper.newBuilder(clipData, i)
    }
}
