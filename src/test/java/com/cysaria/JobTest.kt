package com.cysaria

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import com.cysaria.android.PublishForegroundService
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import server.StubServer

/**
 * The jobs' tests: each starts the app as the user does, through App and its graph, against
 * stubs/server, which starts before App builds the graph's addresses.
 */
abstract class JobTest {
    val run by lazy { AppRun() }

    /** The user id the app keeps for the signed-in account, or null for a guest. */
    val userId: String? get() = run.app.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).getString("user_id", null)

    /** An 800x640 photo, as a camera or the site stores it. */
    fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(800, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** The launcher start, then the site's sign-in page leads to the app's login link for [id]. */
    fun signIn(id: Long = 1) {
        run.launcher()
        run.await { webView() != null && run.top.javaClass.simpleName == "ReceptionActivity" }
        navigate("motorsite://login?authToken=${server.state.accounts.getValue(id).loginToken}")
        run.await { userId == id.toString() && run.top.javaClass.simpleName == "TabManagerActivity" }
    }

    /** The top screen's web page, or [view], moves to [url], as a tap on a link in it does. */
    fun navigate(url: String, view: WebView = webView()!!) {
        view.webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        run.step()
    }

    /** A tap on the bottom tab labelled [label]. */
    fun tab(label: String) {
        find<android.view.View>(run.top.window.decorView) { it.contentDescription == label }!!.performClick()
        run.step()
    }

    /** The web view of the top screen's current page. */
    fun webView(): WebView? = find(run.top.window.decorView) { it.javaClass.simpleName == "AppWebView" }

    /** The first view of the top screen that [match] picks, once there is one and [ready] holds for it. */
    fun <T : android.view.View> awaitView(ready: (T) -> Boolean = { true }, match: (android.view.View) -> Boolean): T {
        var view: T? = null
        assertTrue(run.await { find<T>(run.top.window.decorView, match)?.takeIf(ready)?.also { view = it } != null })
        return view!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : android.view.View> find(view: android.view.View, match: (android.view.View) -> Boolean): T? {
        if (match(view)) return view as T
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find<T>(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Each test meets the server as it starts: a new one takes the same port. */
    @After
    fun resetServer() {
        server.stop()
        server = StubServer(server.address.substringAfterLast(":").toInt()).start()
        newProcess()
    }

    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer().start()
            server.applySettings()
            newProcess()
        }

        /**
         * WorkManager keeps its instance, FileProvider its roots under the data folder, and
         * RxAndroid the main-thread scheduler a part test hooked, PublishForegroundService its queue
         * and current publication, in static fields, which would outlive an earlier test in this
         * JVM; the next App starts with none, as a new process does.
         */
        fun newProcess() {
            listOf("sDelegatedInstance", "sDefaultInstance").forEach {
                WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            rx.android.plugins.RxAndroidPlugins.getInstance().reset()
            rx.android.schedulers.AndroidSchedulers.reset()
            PublishForegroundService.queue.clear()
            PublishForegroundService.currentPublish = null
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }
}
