package com.cysaria.android.receiver

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.cysaria.R
import com.cysaria.android.TestSite
import com.cysaria.domain.logic.ChatLogic
import com.cysaria.domain.logic.impl.ChatLogicImpl
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as far as the receiver needs it: an injector that hands the receiver the chat logic. */
class ReplyTestApp : Application(), HasAndroidInjector {
    lateinit var logic: ChatLogic

    override fun androidInjector() = AndroidInjector<Any> { (it as ReplyBroadcastReceiver).logic = logic }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ReplyTestApp::class)
class ReplyBroadcastReceiverTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun sendsTheReplyTypedIntoTheNotificationAndTakesTheNotificationDown() {
        val app = site.context as ReplyTestApp
        app.logic = ChatLogicImpl(app, site.api, site.db, site.room, NotificationPrefsImpl(app))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(7, NotificationCompat.Builder(app, "message").setSmallIcon(R.drawable.ic_stat_onesignal_default).build())
        val intent = Intent(app, ReplyBroadcastReceiver::class.java)
            .putExtra("com.cysaria.business_account.EXTRA_USER_ID", 2L)
            .putExtra("com.cysaria.business_account.EXTRA_CONVERSATION_ID", 7)
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("drive_text_reply").build()), intent,
            Bundle().apply { putCharSequence("drive_text_reply", "On my way") })

        ReplyBroadcastReceiver().onReceive(app, intent)

        site.await { notifications.size() == 0 }
        assertEquals(listOf("On my way"), site.server.state.messages.filter { it.from == 1L && it.to == 2L }.map { it.text })
        assertEquals(0, notifications.size())
    }
}
