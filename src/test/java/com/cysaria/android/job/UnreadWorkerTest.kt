/*
 * Runs UnreadWorker once against the TestSite server and checks the unread-partners count it
 * leaves in NotificationPrefsImpl. Room is seeded with one unread partner and the prefs with a
 * count of 1. A Drive2LogicImpl is then wired from the site's api, room and update logic and
 * handed to the worker. createWork().blockingGet() waits for the worker's single result before the
 * count is read back.
 */
package com.cysaria.android.job

import analytics.AnalyticsEventLogger
import analytics.AnalyticsTracker
import androidx.work.ListenableWorker
import com.cysaria.android.TestSite
import com.cysaria.android.integration.RemoteConfigManager
import com.cysaria.domain.logic.impl.Drive2LogicImpl
import com.cysaria.domain.model.Partner
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.google.firebase.FirebaseApp
import cookies.AppCookieManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnreadWorkerTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun countsTheChatsNewlyUnreadAgainstThoseReadSince() {
        FirebaseApp.initializeApp(site.context)
        // Roman's chat is stored unread; on the server only Anna and Support have unread messages.
        site.room.partnerDao.insertPartners(listOf(Partner(3, "/users/3", "Roman", null, null, "", 0, 1, "Hi", 0, "12:00", true, false, false)))
        // The seeded count of 1 matches the one partner stored as unread, so reading 2 afterwards
        // shows the worker rewrote the value from the server's two unread chats.
        val prefs = NotificationPrefsImpl(site.context).apply { setUnreadPartnersCount(1) }
        val logic = Drive2LogicImpl(site.api, AnalyticsTracker(AnalyticsEventLogger(site.context, emptyList()), false, ""),
            AppCookieManager(site.context), site.updateLogic, RemotePrefs(site.context, RemoteConfigManager()), site.room, AppPrefsImpl(site.context))

        // blockingGet keeps the test thread waiting until the work has finished, so the prefs read
        // below already see its write.
        val result = UnreadWorker(site.context, site.workerParams(), logic, prefs).createWork().blockingGet()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(2, prefs.getUnreadPartnersCount())
    }
}
