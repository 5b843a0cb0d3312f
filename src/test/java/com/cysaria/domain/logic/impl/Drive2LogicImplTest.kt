/*
 * Tests Drive2LogicImpl on a signed-in API and a Room database that allows main-thread queries,
 * because the test reads DAOs directly. logic() builds a fresh instance each time from new prefs,
 * update logic and a no-op analytics tracker. One test checks that local init stores the session
 * cookie, the web addresses and the post limits. The other checks that chats are stored and that
 * getUnreadPartnersUpdate reports only partners not already known as unread.
 */
package com.cysaria.domain.logic.impl

import analytics.AnalyticsTracker
import android.provider.Settings
import androidx.room.Room
import app.db.DatabaseProvider
import com.cysaria.android.integration.RemoteConfigManager
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.user.domain.UserIdStorage
import com.google.firebase.FirebaseApp
import cookies.AppCookieManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import migrations.DatabaseMigrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
class Drive2LogicImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    /**
     * allowMainThreadQueries lets the asserts below query partnerDao on the test thread.
     */
    private val room by lazy {
        Room.databaseBuilder(context, DriveDatabase::class.java, "drive2Db")
            .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).allowMainThreadQueries().build()
    }

    @Before
    fun start() {
        server.start().applySettings()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device")
        FirebaseApp.initializeApp(context)
    }

    @After
    fun stop() = server.stop()

    private fun logic(): Drive2LogicImpl {
        val db = DatabaseProvider(context)
        val api = signedInApi(context, server, db)
        val apiPrefs = ApiPrefsImpl(context)
        val updatePrefs = UpdatePrefsImpl(context)
        val userIdStorage = UserIdStorage(context)
        val updateLogic = UpdateLogicImpl(api, apiPrefs, updatePrefs, IsAuthorized(userIdStorage),
            ClearAuth(userIdStorage, apiPrefs, updatePrefs, db))
        // Events go to a tracker that ignores them, so no analytics backend is needed.
        val analytics = AnalyticsTracker(object : EventTracker {
            override fun logEvent(name: String, vararg params: Pair<String, String?>) {}
        }, false, "")
        return Drive2LogicImpl(api, analytics, AppCookieManager(context), updateLogic,
            RemotePrefs(context, RemoteConfigManager()), room, AppPrefsImpl(context))
    }

    @Test
    fun initStoresTheSessionCookieAndTheServerSettings() {
        logic().performLocalInit().toBlocking().first()

        assertNotNull(AppCookieManager(context).records[".AST"]?.value)
        val prefs = UpdatePrefsImpl(context)
        assertEquals("https://www.motorsite.example/feed/", prefs.getWebAddressMap().getUrlByType("dashboard"))
        // postInfoLimitsFlow is a Flow, and runBlocking with first() reads its current value.
        assertEquals(Triple(100_000_000, 3_000_000, 1_900_000), runBlocking { prefs.postInfoLimitsFlow().first() })
    }

    @Test
    fun chatsAreStoredAndOnlyNewlyUnreadPartnersAreReported() {
        val logic = logic()

        assertEquals(listOf("Anna", "Support"), logic.getChats().toBlocking().first().map { it.name })
        // getChats also writes the partners to Room, with Anna's one unread message.
        assertEquals(1, room.partnerDao.getPartnerById(2).newMessagesCount)

        // Emptying the tables means no partner is stored as unread, so partners 2 and 4 both count
        // as newly unread.
        room.clearAllTables()
        val (newlyUnread, nowRead) = logic.getUnreadPartnersUpdate().toBlocking().first()
        assertEquals(listOf(2L, 4L) to emptyList<Long>(), newlyUnread.sorted() to nowRead)
        // The first update has already stored their unread state, so a second call finds nothing
        // new in either list.
        val again = logic.getUnreadPartnersUpdate().toBlocking().first()
        assertEquals(emptyList<Long>() to emptyList<Long>(), again)
    }
}
