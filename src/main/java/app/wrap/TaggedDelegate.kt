/*
 * Packs many unrelated callback roles into one class. The integer kind picks the branch, and the
 * untyped value holds the object that branch casts and acts on. Constructors either take kind and
 * value directly or build the value themselves: a byte buffer, a deque, a list, a thread pool, a
 * connection pool, a content-info builder or a CameraX options bundle. Most methods cast value to
 * the type their role expects, so calling a method on an instance built for another role fails
 * with a ClassCastException. The deque and list are touched only in methods synchronized on the
 * instance, and the byte buffer only under its own lock.
 */
package app.wrap

import com.cysaria.R
import client.ServiceClient
import contentinfo.ContentInfoHelper
import app.core.Dispatcher
import delegate.NightModeDelegate
import future.FutureChain
import json.EncoderConfig
import json.EncoderContext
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
import androidx.appcompat.view.menu.MenuBuilder
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.F0
import androidx.appcompat.widget.H0
import androidx.appcompat.widget.b
import androidx.appcompat.widget.host
import androidx.appcompat.widget.owner
import androidx.appcompat.widget.s0
import androidx.appcompat.widget.t0
import androidx.appcompat.widget.y0
import androidx.camera.core.CameraX
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.Identifier
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.internal.TargetConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.m0
import androidx.coordinatorlayout.widget.n0
import androidx.core.util.Preconditions
import androidx.core.view.MenuProvider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.load.Option

import com.cysaria.domain.logic.PublishLogic
import com.cysaria.v3.search.SearchActivity
import com.cysaria.v3.search.SearchFragment
import com.cysaria.v3.ui.fragment.BaseWebFragment
import com.cysaria.v3.ui.image.ImageRequest
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator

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
import javax.inject.Provider

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

/** One of several small callbacks; [kind] selects the behaviour and what [value] holds. */
class TaggedDelegate : FileChooserListener, CallbackToFutureAdapter.Resolver<Any?>, TargetConfig<Any>,
    androidx.core.view.c_2, CancelListener, Option.CacheKeyUpdater<Any>, ObjectConstructor<Any?>,
    OnApplyWindowInsetsListener, RemoteAction, MenuBuilder.Callback {

    /**
     * Selects the branch in methods that serve more than one role. Constructors that build their
     * own value fix it as 2, 13 or 23, or store the kind they are given.
     */
    val kind: Int
    /**
     * Untyped payload that each method casts to the type its role needs, so it must match the kind
     * the instance was built with.
     */
    val value: Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /** Kind 17 holds the publish logic's provider for the publish details view model. */
    @Suppress("UNCHECKED_CAST")
    val publishLogicProvider: Provider<PublishLogic>
        get() = value as Provider<PublishLogic>

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Kind 20 passes insets to a CoordinatorLayout's children. All work is skipped when
            // the insets equal the ones last stored in layout.m0.
            20 -> {
                val layout = value as CoordinatorLayout
                if (!Objects.equals(layout.m0, windowInsets)) {
                    layout.m0 = windowInsets
                    // A positive top inset sets n0 and keeps the layout drawing. With no top inset
                    // and no background, setWillNotDraw(true) lets the view skip its own drawing.
                    val hasTopInset = windowInsets.systemWindowInsetTop > 0
                    layout.n0 = hasTopInset
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    var impl = windowInsets
                    // Children are visited in index order. Each fitsSystemWindows child with a
                    // behavior receives whatever the previous behaviors left, and the loop stops
                    // as soon as one consumes the insets.
                    if (!impl.isConsumed) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val childAt = layout.getChildAt(i)
                            val behavior = (childAt.layoutParams as CoordinatorLayout.LayoutParams).behavior
                            if (childAt.fitsSystemWindows && behavior != null) {
                                @Suppress("UNCHECKED_CAST")
                                impl = (behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(layout, childAt, impl)
                                if (impl.isConsumed) {
                                    break
                                }
                            }
                        }
                    }
                    // Layout is requested after any change of insets, whether or not a child
                    // consumed them.
                    layout.requestLayout()
                }
                // Returns the insets it was given, not the result left by the children's
                // behaviors.
                return windowInsets
            }
            else -> {
                // Other kinds treat value as a NightModeDelegate. The anchor view's margins follow
                // the system insets, and a guard view covers the top inset area.
                val originalTop = windowInsets.systemWindowInsetTop
                val delegate = value as NightModeDelegate
                var newTop = windowInsets.systemWindowInsetTop
                val anchor = delegate.anchorView
                val showGuard: Boolean
                // Without an anchor that has margin params, nothing is adjusted and any existing
                // guard is hidden further down.
                if (anchor != null && anchor.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = anchor.layoutParams as ViewGroup.MarginLayoutParams
                    val changed: Boolean
                    if (anchor.isShown) {
                        // Both rects are created on first use and reused on later inset passes.
                        if (delegate.insetRect == null) {
                            delegate.insetRect = Rect()
                            delegate.insetRect2 = Rect()
                        }
                        val rect: Rect = delegate.insetRect!!
                        val rect2: Rect = delegate.insetRect2!!
                        // rect is filled with the system insets and passed, with rect2, to
                        // computeFitSystemWindows when ViewUtils found that method. A failed call
                        // is only logged, and rect is used as it stands.
                        rect.set(windowInsets.systemWindowInsetLeft, windowInsets.systemWindowInsetTop, windowInsets.systemWindowInsetRight, windowInsets.systemWindowInsetBottom)
                        val root = delegate.rootView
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
                        val rootInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(delegate.rootView)
                        // The guard's side margins come from the root view's own insets, or 0 when
                        // the root has none yet.
                        val guardLeft = rootInsets?.systemWindowInsetLeft ?: 0
                        val guardRight = rootInsets?.systemWindowInsetRight ?: 0
                        // changed records whether the anchor's margins moved, so its layoutParams
                        // are reassigned, which requests a new layout, only when needed.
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
                        // The guard is created once, the first time a positive top inset appears.
                        // Its height equals the anchor's new top margin, it starts as GONE, and it
                        // is added after all other children of the root view.
                        if (top > 0 && delegate.topInset == null) {
                            val newGuard = View(context)
                            delegate.topInset = newGuard
                            newGuard.visibility = View.GONE
                            val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                            layoutParams.leftMargin = guardLeft
                            layoutParams.rightMargin = guardRight
                            delegate.rootView.addView(delegate.topInset, -1, layoutParams)
                        } else {
                            // Later passes only resize the existing guard, and they reassign its
                            // params only if its height or side margins differ.
                            val existingGuard = delegate.topInset
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = marginLayoutParams.topMargin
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
                        // showGuard is true whenever a guard exists and the anchor is shown, even
                        // when top is now 0. For example, after a top inset of 63 drops to 0, the
                        // guard is kept at height 0 but still marked visible.
                        val guard = delegate.topInset
                        showGuard = guard != null
                        // The colour is picked only while the guard is not yet visible, so it is
                        // refreshed each time the guard goes from hidden to shown.
                        if (guard != null && guard.visibility != View.VISIBLE) {
                            // Pick the guard colour matching a light or dark status bar
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(2131099654) else context.getColor(2131099653)
                            )
                        }
                        // Unless consumeInsets is set, a shown guard takes over the top inset. For
                        // example, a top inset of 63 reaches the view below as 0.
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
                // Guard visibility is applied here on every path, so an unusable or hidden anchor
                // also hides the guard.
                val guardView = delegate.topInset
                if (guardView != null) {
                    guardView.visibility = if (showGuard) View.VISIBLE else View.GONE
                }
                // Insets are rebuilt only when the top changed; left, right and bottom always pass
                // through unchanged. The view's default inset handling then runs on the result.
                return ViewCompat.onApplyWindowInsets(
                    view,
                    if (originalTop != newTop) windowInsets.replaceSystemWindowInsets(
                        windowInsets.systemWindowInsetLeft,
                        newTop,
                        windowInsets.systemWindowInsetRight,
                        windowInsets.systemWindowInsetBottom
                    ) else windowInsets
                )
            }
        }
    }

    /**
     * Throws ClassCastException when the bundle from getConfig holds a target class.
     */
    fun assertNoTargetClass() {
        if ((config as OptionsBundle).retrieveOption(TargetConfig.OPTION_TARGET_CLASS, null) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Returns the empty options bundle. The option queries below pass this object to SharedUtils
     * helpers.
     */
    override fun getConfig(): Config {
        return OptionsBundle.emptyBundle()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <ValueT> retrieveOptionWithPriority(
        option: Config.Option<ValueT>,
        priority: Config.OptionPriority
    ): ValueT {
        return SharedUtils.getOptionWithPriority(this, option, priority) as ValueT
    }

    @Suppress("UNCHECKED_CAST")
    override fun <ValueT> retrieveOption(option: Config.Option<ValueT>, defaultValue: ValueT?): ValueT? {
        return SharedUtils.getOptionWithDefault(this, option as Config.Option<Any?>, defaultValue) as ValueT?
    }

    override fun getOptionPriority(option: Config.Option<*>): Config.OptionPriority {
        return SharedUtils.getOptionPriority(this, option)
    }

    override fun getPriorities(option: Config.Option<*>): Set<Config.OptionPriority> {
        return SharedUtils.getOptionValues(this, option)
    }

    override fun listOptions(): Set<Config.Option<*>> {
        return SharedUtils.getOptionKeys(this)
    }

    override fun containsOption(option: Config.Option<*>): Boolean {
        return SharedUtils.containsOption(this, option)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <ValueT> retrieveOption(option: Config.Option<ValueT>): ValueT? {
        return SharedUtils.getOptionValue(this, option) as ValueT?
    }

    /**
     * Goes straight to the bundle from getConfig instead of through SharedUtils.
     */
    override fun findOptions(idSearchString: String, matcher: Config.OptionMatcher) {
        config.findOptions(idSearchString, matcher)
    }

    /**
     * For the FutureChain role, the completer can be attached only once; a second call fails
     * checkState with IllegalStateException. The returned string labels the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val chain = value as FutureChain
        Preconditions.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * Launches the fragment's file chooser with an ImageRequest carrying the chooser title string.
     */
    override fun openFileChooser(valueCallback: ValueCallback<*>?) {
        val baseWebFragment = value as BaseWebFragment<*, *>
        val request = ImageRequest(1, 480, 270, baseWebFragment.getString(R.string.file_chooser_title))
        baseWebFragment.fileChooserLauncher.launch(request)
    }

    /**
     * Kind 26 forwards the mode change to the ActionMenuView's t0 callback when one is set. Other
     * kinds treat value as a Toolbar.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            26 -> {
                val callback = (value as ActionMenuView).t0
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
            else -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.b.s0
                // Menu providers get onPrepareMenu only when there is no presenter or its overflow
                // is not showing.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.F0.b as CopyOnWriteArrayList<MenuProvider>) {
                        provider.onPrepareMenu(menu)
                    }
                }
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        when (kind) {
            26 -> {
                // Providers registered on the owning Toolbar are asked first, and the first one
                // that returns true ends the search.
                val relay = (value as ActionMenuView).y0
                if (relay != null) {
                    val toolbar = relay.owner as Toolbar
                    for (provider in toolbar.F0.b as CopyOnWriteArrayList<MenuProvider>) {
                        if (provider.onMenuItemSelected(menuItem)) {
                            return true
                        }
                    }
                    // Without a listener in H0, the item counts as unhandled.
                    val listener = toolbar.H0 ?: return false
                    val activity = listener.host as SearchActivity
                    val itemId = menuItem.itemId
                    // Two item ids are handled: 2131296314 opens the add-content dialog, and
                    // 2131296338 shares the current URL. Any other id returns false.
                    if (itemId != 2131296314) {
                        if (itemId != 2131296338) {
                            return false
                        }
                        val fragment = activity.supportFragmentManager.findFragmentByTag("search")
                        // Any fragment that is not a SearchFragment gives null, and shareText then
                        // receives null.
                        val webFragment: BaseWebFragment<*, *>? = if (fragment is SearchFragment) fragment else null
                        activity.shareText(webFragment?.getCurrentUrl())
                    } else {
                        activity.showAddContentDialog()
                    }
                    return true
                }
                return false
            }
            else -> {
                // Only kind 26 handles item selection.
                return false
            }
        }
    }

    /**
     * b, q, x and i all act on the ContentInfo.Builder held by kind 13. b builds the ContentInfo
     * and wraps it in a GeneralAdapter inside f_2.
     */
    override fun b(): androidx.core.view.f_2 {
        return androidx.core.view.f_2(GeneralAdapter((value as ContentInfo.Builder).build()))
    }

    override fun q(uri: Uri?) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, uri)
    }

    /**
     * obj must be an InfoClient and obj2 a TaskSource. The parcel gets a ResultCallback binder
     * wrapping the TaskSource, then the request name, and is passed to service.f with 2.
     */
    override fun accept(obj: Any, obj2: Any) {
        val serviceClient: ServiceClient = obj as InfoClient
        val taskSource = obj2 as TaskSource
        val request = value as InfoRequest
        val callback = ResultCallback(taskSource)
        val service = serviceClient.getService() as InfoService
        val parcel = service.d()
        parcel.writeStrongBinder(callback)
        parcel.writeString(request.name)
        service.f(parcel, 2)
    }

    /**
     * Both fields are cleared before the key goes back into the deque, so a pooled key keeps no
     * references.
     */
    @Synchronized
    fun release(key: PooledKey) {
        key.first = null
        key.second = null
        (value as ArrayDeque<Any>).offer(key)
    }

    /**
     * Scans entries in insertion order and returns the encoder of the first entry whose data class
     * is cls or a supertype of it. An earlier, broader entry therefore wins. Returns null when
     * none match.
     */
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
     * The digest receives bArr and then the Long's 8 bytes. The shared buffer from kind 3 is
     * rewound and written under its lock, so concurrent updates cannot mix their bytes. For
     * example, 1L adds seven zero bytes followed by 1, since the buffer is big-endian.
     */
    override fun update(bArr: ByteArray, obj: Any, messageDigest: MessageDigest) {
        val l = obj as Long
        messageDigest.update(bArr)
        synchronized(value as ByteBuffer) {
            (value as ByteBuffer).position(0)
            messageDigest.update((value as ByteBuffer).putLong(l).array())
        }
    }

    /**
     * Cancels the waiting coroutine, with no cause, when the task is cancelled.
     */
    override fun onCanceled() {
        (value as CancellableContinuation<*>).cancel(null)
    }

    override fun x(i: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, i)
    }

    override fun i(bundle: Bundle?) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, bundle)
    }

    /**
     * Kind 18 allocates cls without running any constructor, and any failure is rethrown as a
     * RuntimeException with advice. Every other kind throws JsonIOException with value as its
     * message.
     */
    override fun construct(): Any? {
        when (kind) {
            18 -> {
                val cls = value as Class<*>
                return try {
                    UnsafeAllocator.INSTANCE.newInstance(cls as Class<Any?>)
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

    /**
     * Writes obj as JSON through an EncoderContext built from the config's encoders and
     * null-handling flag. The writer's text is read only after endAll and the flush.
     */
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

    /**
     * Kind 2 holds the dispatcher, which must also be a Kotlin Lambda or the cast throws.
     */
    constructor(produceNewData: Dispatcher) {
        kind = 2
        value = produceNewData as Lambda<*>
    }

    /**
     * Kind 23 gets a pool with no core threads and no upper bound. The SynchronousQueue hands each
     * task straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 23
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    /**
     * Kinds 3, 6, 8, 12 and 28 get a new value of their own. Any other kind gets a CameraX options
     * bundle.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> value = ByteBuffer.allocate(8)
            6 -> value = ArrayDeque<Any>(0)
            8 -> value = ArrayList<Any>()
            12 -> value = Identifier.create(Any())
            // The pool keeps at most 5 idle connections and evicts each one after 5 idle minutes.
            28 -> value = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
            else -> {
                // retrieveOption without a default throws IllegalArgumentException for a missing
                // option, hence the catch. A target class other than CameraX is rejected before
                // CameraX is inserted.
                val bundle: OptionsBundle = MutableOptionsBundle.create()
                value = bundle
                var optionValue: Any? = null
                try {
                    optionValue = bundle.retrieveOption(TargetConfig.OPTION_TARGET_CLASS)
                } catch (e: IllegalArgumentException) {
                    // option not set
                }
                val cls = optionValue as Class<*>?
                if (cls != null && cls != CameraX::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls)
                }
                val config = value as MutableOptionsBundle
                config.insertOption(TargetConfig.OPTION_TARGET_CLASS, CameraX::class.java)
                var targetName: Any? = null
                try {
                    targetName = config.retrieveOption(TargetConfig.OPTION_TARGET_NAME)
                } catch (e2: IllegalArgumentException) {
                    // option not set
                }
                // When no name is set, one is made from CameraX's canonical name, a dash and a
                // random UUID, so each bundle gets a distinct target name.
                if (targetName == null) {
                    val name = CameraX::class.java.canonicalName + "-" + UUID.randomUUID()
                    config.insertOption(TargetConfig.OPTION_TARGET_NAME, name)
                }
            }
        }
    }

    /**
     * Kind 13 holds a ContentInfo builder made from the clip data and i, which b, q, x and i then
     * act on.
     */
    constructor(clipData: ClipData, i: Int) {
        kind = 13
        value = ContentInfoHelper.newBuilder(clipData, i)
    }
}
