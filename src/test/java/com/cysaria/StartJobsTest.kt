package com.cysaria

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobTest() {
    /** J1: the launcher's splash loads the server's settings and opens the tabbed screen. */
    @Test
    fun launcherInitialisesAndOpensTheTabs() {
        run.launcher()
        assertTrue(run.await { run.top.javaClass.simpleName == "ReceptionActivity" })
    }

    /** J3: the sign-in page's login link stores the user and returns to the tabs. */
    @Test
    fun loginLinkSignsIn() {
        signIn(1)
        assertEquals("1", userId)
    }

    /** J1: an init that fails through all its retries shows the error on the splash; Retry starts again and goes on. */
    @Test
    fun initFailureShowsTheErrorAndRetryGoesOn() {
        repeat(6) { server.failNext(500) }
        run.launcher()
        assertTrue(run.await(30_000) { run.top.findViewById<android.view.View>(R.id.retryBtn)?.isShown == true })
        run.top.findViewById<android.view.View>(R.id.retryBtn).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "ReceptionActivity" })
    }
}
