/*
 * Checks under Robolectric how diagnostics reach Firebase: analytics events through
 * AnalyticsEventLogger, and Timber logs and custom keys through CrashReportingTree and
 * CustomKeyLogger. Each test clears the recorded events or logs first, so only its own calls are
 * counted.
 */
package analytics

import app.remoteconfig.CustomKeyLogger
import com.cysaria.CrashReportingTree
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun analyticsEventsLeaveOutNullParameters() {
        val events = FirebaseAnalytics.getInstance(context).events.apply { clear() }
        val logger = AnalyticsEventLogger(context, listOf(FirebaseAnalyticsWrapper(context)))

        // The null "id" is dropped, so only "type" reaches the bundle; the second event has
        // nothing but a null parameter, so it is logged with no bundle at all rather than an empty
        // one.
        logger.logEvent("deep_link", "type" to "chat", "id" to null)
        logger.logEvent("registration_start", "from" to null)

        assertEquals(listOf("deep_link", "registration_start"), events.map { it.name })
        assertEquals(setOf("type"), events[0].params!!.keySet())
        assertEquals("chat", events[0].params!!.getString("type"))
        assertNull(events[1].params)
    }

    @Test
    fun crashReportsGetInfoAndAboveAndTypedKeys() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.logs.clear()
        val service = CustomKeyLogger()
        // App plants its own tree at each start; only this test's tree is to log here.
        Timber.uprootAll()
        Timber.plant(CrashReportingTree(service))
        try {
            Timber.tag("Tag").v("verbose")
            Timber.tag("Tag").d("debug")
            Timber.tag("Tag").i("info")
            Timber.tag("Tag").w("warn")
            Timber.tag("Tag").e("error")
        } finally {
            Timber.uprootAll()
        }
        service.setCustomKey(3, "attempts")
        service.setCustomKey(listOf("a"), "items")

        // Verbose and debug are dropped, so the five calls leave three lines: info, warn, error.
        assertEquals(3, crashlytics.logs.size)
        assertTrue(crashlytics.logs[0].endsWith("Tag: info"))
        assertTrue(crashlytics.logs[2].endsWith("Tag: error"))
        // An Int key stays an Int, while the list is stored as its string form, "[a]".
        assertEquals(3, crashlytics.customKeys["attempts"])
        assertEquals("[a]", crashlytics.customKeys["items"])
    }
}
