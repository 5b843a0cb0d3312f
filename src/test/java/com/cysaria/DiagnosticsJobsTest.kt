package com.cysaria

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiagnosticsJobsTest : JobTest() {
    /** Log out in the More menu, confirmed, ends the session on the server and clears the local one. */
    @Test
    fun moreMenuLogsOut() {
        signIn()
        tab("More")
        var item: View? = null
        // Log out is the last item of the menu, below the screen's end.
        assertTrue(run.await {
            run.top.findViewById<RecyclerView>(R.id.moreList).run { scrollToPosition(adapter!!.itemCount - 1) }
            find<TextView>(run.top.window.decorView) { it is TextView && it.text == "Log out" && it.isShown }?.also { item = it } != null
        })
        while (!item!!.hasOnClickListeners()) item = item!!.parent as View
        item!!.performClick()
        run.step()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(run.await { userId == null && server.state.sessions.isEmpty() })
    }

    /** The site's app-scheme logout link clears the local session. */
    @Test
    fun logoutLinkClearsTheSession() {
        signIn()
        navigate("motorsite://logout")
        assertTrue(run.await { userId == null })
    }

    /** A call the server refuses for want of a session signs the app out. */
    @Test
    fun aRefusedSessionSignsOut() {
        signIn()
        server.state.sessions.clear()
        tab("Chats")
        assertTrue(run.await { userId == null })
    }

    /**
     * At start the app's recorded API calls are uploaded to the trace endpoint, the upload is
     * reported to analytics and the app's info logs reach the crash reports.
     */
    @Test
    fun startUploadsTheApiTrace() {
        val events = FirebaseAnalytics.getInstance(run.app).events.apply { clear() }
        val crashLogs = FirebaseCrashlytics.getInstance().logs.apply { clear() }
        run.launcher()
        assertTrue(run.await {
            server.state.traceEvents.any { it.asJsonObject["content"].asJsonObject["url"].asString.endsWith("public/init.cshtml") } &&
                events.any { it.name == "LoggingDebug" } && crashLogs.any { "Config fetch" in it }
        })
    }
}
