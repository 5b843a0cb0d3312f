package com.cysaria.android.push

import analytics.AnalyticsEventLogger
import analytics.AnalyticsTracker
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.L_2
import com.cysaria.SwitchingProvider
import com.cysaria.android.TestSite
import com.cysaria.android.integration.RemoteConfigManager
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import com.cysaria.dagger.LogicModule
import com.cysaria.dagger.LogicModule_ProvideDrive2LogicFactory
import com.cysaria.domain.logic.impl.Drive2LogicImpl
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.v3.TabManagerActivity
import com.google.firebase.FirebaseApp
import cookies.AppCookieManager
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationManagerTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun showsEachPushTypeOnItsChannelWithTheIntentThatOpensItsScreen() {
        FirebaseApp.initializeApp(site.context)
        val analytics = AnalyticsTracker(AnalyticsEventLogger(site.context, emptyList()), false, "")
        val logic = Drive2LogicImpl(site.api, analytics, AppCookieManager(site.context), site.updateLogic,
            RemotePrefs(site.context, RemoteConfigManager()), site.room, AppPrefsImpl(site.context))
        // Loading the chats fills Room with the server's partners, including Anna with id 2, whose
        // stored row is checked at the end of the test.
        logic.getChats().toBlocking().first()
        // Each dependency is handed over as a Provider that returns the objects built above, so
        // the manager works on this test's logic, analytics and prefs.
        val manager = PushSwitchingProvider(Provider { site.context }, SwitchingProvider<Any>(L_2(5), Provider { analytics }, 0),
            LogicModule_ProvideDrive2LogicFactory.create(LogicModule(), Provider { logic }),
            SwitchingProvider<Any>(L_2(5), Provider { NotificationPrefsImpl(site.context) }, 2), 0).get() as PushNotificationManager
        // The Robolectric shadow keeps every notification posted to the system service, which
        // allNotifications returns below.
        val shown = shadowOf(site.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        listOf(
            PushMessage("an", author = "Anna", text = "Nice car", targetUrl = "https://www.motorsite.example/feed/"),
            PushMessage("nc", text = "3 new"),
            PushMessage("nm", author = "Anna", text = "Hi", partnerId = "2"),
            PushMessage("nbo", categoryName = "Tyres", orderUrl = "/orders/5"),
        ).forEach { manager.showNotification(it) }

        // The last path segment of each content intent's data URI is the push type. associateBy
        // keeps one notification per type, so two notifications of the same type would collapse
        // into one entry.
        val byType = shown.allNotifications.associateBy { shadowOf(it.contentIntent).savedIntent.data!!.lastPathSegment }
        // Only the "nm" message push uses the "message" channel; the other three types go to
        // "general".
        assertEquals(mapOf("an" to "general", "nc" to "general", "nm" to "message", "nbo" to "general"), byType.mapValues { it.value.channelId })
        byType.values.forEach {
            val intent = shadowOf(it.contentIntent).savedIntent
            assertEquals(TabManagerActivity::class.java.name, intent.component!!.className)
            assertEquals("com.cysaria.action.push", intent.action)
        }
        assertEquals("Anna", byType.getValue("an").extras.getString(Notification.EXTRA_TITLE))
        assertEquals("/orders/5", shadowOf(byType.getValue("nbo").contentIntent).savedIntent.data!!.getQueryParameter("orderUrl"))
        assertEquals("2", shadowOf(byType.getValue("nm").contentIntent).savedIntent.data!!.getQueryParameter("partnerId"))
        // The message can be answered from the notification; the reply goes to the chat with Anna.
        val reply = shadowOf(byType.getValue("nm").actions.single().actionIntent).savedIntent
        assertEquals(ReplyBroadcastReceiver::class.java.name, reply.component!!.className)
        // The push's partnerId "2" arrives as a long extra. The default of 0 would show that the
        // extra is missing.
        assertEquals(2L, reply.getLongExtra("com.cysaria.business_account.EXTRA_USER_ID", 0))
        // The partner row is updated away from the test thread, so the test polls until Anna's
        // last message reads "Hi" before it asserts.
        site.await { site.room.partnerDao.getPartnerById(2)?.lastMessage == "Hi" }
        assertEquals("Hi", site.room.partnerDao.getPartnerById(2)?.lastMessage)
    }
}
