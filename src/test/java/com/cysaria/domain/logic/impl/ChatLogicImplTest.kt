/*
 * Tests ChatLogicImpl against StubServer using a signed-in API, the DatabaseProvider helper and a
 * Room database. Pending messages are saved locally and then sent with sendAll. The test checks
 * the order the server receives them in, that the local queue empties, and how latest and older
 * history pages are cut. A second test sets a server-side clear cutoff and shows that later
 * fetches hide older messages while the database keeps them. start() swaps the main-thread
 * scheduler for an immediate one so Rx results arrive on the test thread.
 */
package com.cysaria.domain.logic.impl

import android.provider.Settings
import androidx.room.Room
import app.db.DatabaseProvider
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.model.SendingMessage
import dates.DateFormats
import migrations.DatabaseMigrations
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.schedulers.Schedulers
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ChatLogicImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    @Before
    fun start() {
        server.start().applySettings()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device")
        RxAndroidPlugins.getInstance().reset()
        // With main-thread work run immediately, toBlocking() calls are not left waiting on a
        // Looper.
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler() = Schedulers.immediate()
        })
        // An App started earlier in this JVM has fixed the main-thread scheduler; the hook takes over again.
        rx.android.schedulers.AndroidSchedulers.reset()
    }

    @After
    fun stop() {
        server.stop()
        RxAndroidPlugins.getInstance().reset()
    }

    /**
     * Both properties are lazy, so they are built only after start() has configured the server and
     * the ANDROID_ID.
     */
    private val db by lazy { DatabaseProvider(context) }
    private val logic by lazy {
        val room = Room.databaseBuilder(context, DriveDatabase::class.java, "drive2Db")
            .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build()
        ChatLogicImpl(context, signedInApi(context, server, db), db, room, NotificationPrefsImpl(context))
    }

    /**
     * Saves one text for partner 2 and sends everything queued for that partner.
     */
    private fun send(text: String) {
        logic.saveNewMessage(SendingMessage.newTextMessage(2L, text))
        logic.sendAll(2L).toBlocking().first()
    }

    @Test
    fun sendsPendingMessagesPartnerFirstOldestFirstThenPagesTheHistory() {
        val start = DateTime()
        // Roman's message is saved first, then m0 to m24 for partner 2. Their createdAt values are
        // one second apart, in list order.
        val pending = listOf(3L to "to Roman") + (0 until 25).map { 2L to "m$it" }
        pending.forEachIndexed { i, (partner, text) ->
            logic.saveNewMessage(SendingMessage.newTextMessage(partner, text).apply {
                createdAt = DateFormats.DATE_TIME.format(start.plusSeconds(i))
            })
        }

        assertTrue(logic.sendAll(2L).toBlocking().first())

        val sent = server.state.messages.filter { it.from == 1L }.map { it.text }
        // Everything goes to partner 2 first, oldest first, then Roman's message, even though his
        // was created earliest.
        assertEquals((0 until 25).map { "m$it" } + "to Roman", sent)
        assertTrue(logic.getSendingMessagesFromDbSync(2L).isEmpty())

        val latest = logic.getLatestMessages(2L, false).toBlocking().first()
        // The first page is the 20 newest messages, newest first: m24 down to m5.
        assertEquals((24 downTo 5).map { "m$it" }, latest.map { it.htmlContent })

        val older = logic.getOlderMessages(2L, latest.last().id).toBlocking().first()
        assertTrue(older.second)
        // The older page, taken from m5's id, lists the server's earlier greeting and then m0 to
        // m4, oldest first.
        assertEquals(listOf("Hi! Is the Niva still for sale?") + (0 until 5).map { "m$it" }, older.first.map { it.htmlContent })
    }

    @Test
    fun messagesNewerThanTheServersCutoffStayStored() {
        val alex = server.state.accounts.getValue(1L)
        // Account 1's chat with partner 2 is marked as cleared up to the last existing message,
        // with a time a minute in the past.
        alex.cleared[2L] = server.state.messages.last().id to System.currentTimeMillis() - 60_000
        send("after")
        // Loading between the two sends stores "after" locally before "later" is sent.
        logic.getLatestMessages(2L, false).toBlocking().first()
        send("later")

        // With the flag set to true, only "later" comes back, yet both rows stay in the local
        // table.
        assertEquals(listOf("later"), logic.getLatestMessages(2L, true).toBlocking().first().map { it.htmlContent })
        assertEquals(listOf("after", "later"), db.helper.chatMessageDao.queryForAll().map { it.htmlContent })
    }
}
