package com.cysaria

import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobTest() {
    /** The launcher's splash loads the server's settings and opens the tabbed screen. */
    @Test
    fun launcherInitialisesAndOpensTheTabs() {
        run.launcher()
        assertTrue(run.await { run.top.javaClass.simpleName == "ReceptionActivity" })
    }

    /** The sign-in page's login link stores the user and returns to the tabs. */
    @Test
    fun loginLinkSignsIn() {
        signIn(1)
        assertEquals("1", userId)
    }

    /** Google sign-in, answered as cancelled by the credential service's stand-in, keeps the sign-in screen with no session and no error. */
    @Test
    fun cancelledGoogleSignInStaysOnTheSignInScreen() {
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        Timber.plant(tree)
        try {
            run.launcher()
            run.await { webView() != null && run.top.javaClass.simpleName == "ReceptionActivity" }
            navigate("https://www.motorsite.example/reception/?method=google")
            assertTrue(run.await { "Google login canceled" in logged })
        } finally {
            Timber.uproot(tree)
        }
        assertEquals("ReceptionActivity", run.top.javaClass.simpleName)
        assertNull(userId)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** An init that fails through all its retries shows the error on the splash; Retry starts again and goes on. */
    @Test
    fun initFailureShowsTheErrorAndRetryGoesOn() {
        repeat(7) { server.failNext(500) }
        run.launcher()
        assertTrue(run.await(30_000) { run.top.findViewById<android.view.View>(R.id.retryBtn)?.isShown == true })
        run.top.findViewById<android.view.View>(R.id.retryBtn).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "ReceptionActivity" })
    }
}
