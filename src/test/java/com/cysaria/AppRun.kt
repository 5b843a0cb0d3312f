package com.cysaria

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app under Robolectric as Android would: an intent is resolved through the manifest to its
 * activity, which is created and resumed; activities and services the app starts are opened in turn;
 * the main looper runs while the app's background work (network, database) completes.
 */
class AppRun(val app: Application = RuntimeEnvironment.getApplication()) {
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val paused = HashSet<ActivityController<out Activity>>()

    /** Activities started for a result, with the activity that asked and the intent it started them with. */
    private val callers = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()
    val services = ArrayList<Service>()

    /** Intents the app sent out of itself: to a browser, a share target, another app. */
    val outside = ArrayList<Intent>()

    /** The open activities, the top one last. */
    val stack: List<Activity> get() = activities.map { it.get() }

    init {
        // A device has an id from its first boot; Robolectric's starts without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0de0a1b2c3d4")
    }

    /** The activity on top. */
    val top: Activity get() = activities.last().get()

    /** The launcher's intent, as the home screen starts the app. */
    fun launcher(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Starts the activity the manifest resolves [intent] to. */
    fun start(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0)
            ?: throw IllegalArgumentException("No activity in the manifest takes $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<out Activity>
        // A singleTop activity on top takes the intent itself, in onNewIntent.
        if (info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && activities.lastOrNull()?.get()?.javaClass == type) {
            activities.last().newIntent(Intent(intent).setClassName(app, type.name))
            return top
        }
        // The activity below pauses while the new one is on top, and resumes when it is on top again.
        activities.lastOrNull()?.takeIf { paused.add(it) }?.pause()
        activities += Robolectric.buildActivity(type, Intent(intent).setClassName(app, type.name)).setup()
        return top
    }

    private fun resolves(intent: Intent) =
        (intent.component?.packageName ?: intent.`package`).let { it == null || it == app.packageName } &&
            app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0) != null

    /**
     * Starts the service [intent] names, as startService does, and hands it the intent; an intent
     * for a service that runs (has not stopped itself) goes to that instance.
     */
    fun startService(intent: Intent): Service {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Service>
        services.lastOrNull { it.javaClass == type && !shadowOf(it).isStoppedBySelf }?.let {
            it.onStartCommand(intent, 0, services.size + 1)
            return it
        }
        val service = Robolectric.buildService(type, intent).create().startCommand(0, services.size + 1).get()
        services += service
        return service
    }

    /**
     * Runs the main looper until [done] holds or [timeoutMs] has passed, opening what the app starts
     * meanwhile and closing finished activities. Returns whether [done] held.
     */
    fun await(timeoutMs: Long = 15_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Runs the main looper for [ms] of the app's time and opens or closes what that changed. */
    fun step(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        val shadow = shadowOf(app)
        while (true) {
            val next = shadow.nextStartedActivity ?: break
            // The system's permission dialog is no other app; a test reads the request from the activity.
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            if (!resolves(next)) {
                outside += next
                continue
            }
            val caller = activities.lastOrNull()
            start(next)
            if (caller != null && activities.last() !== caller && requestCode(next) >= 0) callers[activities.last()] = caller.get() to next
        }
        while (true) {
            val next = shadow.nextStartedService ?: break
            startService(next)
        }
        activities.filter { it.get().isFinishing }.forEach { finished ->
            if (!paused.remove(finished)) finished.pause()
            // Android hands the result to the activity that asked for it before that one resumes.
            callers.remove(finished)?.let { (caller, request) ->
                if (!caller.isDestroyed) shadowOf(caller).receiveResult(request, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
            }
            finished.stop().destroy()
            activities -= finished
        }
        activities.lastOrNull()?.takeIf { paused.remove(it) }?.resume()
    }

    /** The request code [intent] was started with, as Robolectric's instrumentation logged it: -1 for a plain start. */
    private fun requestCode(intent: Intent): Int {
        val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        val logged = ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(instrumentation, intent)
        return logged.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(logged)
    }

    /** What the top activity shows: its title, the visible views with an id or a text, dialogs, a toast. */
    fun screen(): String = buildString {
        appendLine("${top.javaClass.name}: ${top.title}")
        dump(top.window.decorView, 1)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            appendLine("  dialog:")
            dump(it.window!!.decorView, 2)
        }
        ShadowToast.getTextOfLatestToast()?.let { appendLine("  toast: $it") }
    }

    /** The texts the top activity shows, in order. */
    fun texts(): List<String> = ArrayList<String>().also { collect(top.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) out += view.text.toString()
        if (view is Toolbar && !view.title.isNullOrEmpty()) out += view.title.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = view.id.takeIf { it != View.NO_ID && it ushr 24 == 0x7f }
            ?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() }
        val text = when (view) {
            is Toolbar -> view.title?.takeIf { it.isNotEmpty() }
            is TextView -> view.text?.takeIf { it.isNotEmpty() } ?: view.hint?.let { "hint: $it" }
            else -> null
        }
        val shown = id != null || text != null
        if (shown) {
            appendLine("  ".repeat(depth) + listOfNotNull(view.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" "))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), if (shown) depth + 1 else depth)
    }
}
