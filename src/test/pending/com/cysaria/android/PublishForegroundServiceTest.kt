package com.cysaria.android

import analytics.AnalyticsTracker
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.wrap.ChatHelper
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.impl.PublishLogicImpl
import com.cysaria.domain.prefs.impl.PrefsImpl
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.EventTracker
import utils.BundleUtils

/** The app as far as the publish service needs it: its injector hands the service the logic, the bus and analytics. */
class PublishTestApp : Application(), HasAndroidInjector {
    lateinit var logic: PublishLogic
    val analytics = AnalyticsTracker(object : EventTracker {
        override fun logEvent(name: String, vararg params: Pair<String, String?>) {}
    }, false, "")

    override fun androidInjector() = AndroidInjector<Any> {
        (it as PublishForegroundService).also { service ->
            service.logic = logic
            service.eventBus = ChatHelper()
            service.analytics = analytics
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PublishTestApp::class)
class PublishForegroundServiceTest {
    private val site = TestSite()
    private val app = site.context as PublishTestApp
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() = site.stop()

    /** Fills the draft of [type] and [carId] as the editor does, and publishes it through the service. */
    private fun publish(type: Int, carId: Long) {
        app.logic = PublishLogicImpl(app, site.api, PrefsImpl(app), app.analytics).apply {
            updatePostPrimaryFields(type to carId, "Winter tyres", "Fitted the winter tyres today.", emptyList())
        }
        Robolectric.buildService(PublishForegroundService::class.java, BundleUtils.createPublishIntent(app, type, carId))
            .create().startCommand(0, 1)
    }

    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun aPublishedPostEndsInASuccessNotification() {
        publish(0, -1L)

        site.await { notifications.getNotification(2) != null }
        assertEquals("The blog post is published", title(notifications.getNotification(2)))
        assertEquals(listOf("Winter tyres"), site.server.state.posts.map { it.body.get("title").asString })
    }

    @Test
    fun aFailedPublicationOffersRetry() {
        // The signed-in user has no car 999, so the site refuses the post.
        publish(1, 999L)

        site.await { notifications.getNotification(1)?.actions?.size == 2 }
        val failure = notifications.getNotification(1)
        assertEquals("The car journal entry could not be published", failure.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("RETRY", "SEND"), failure.actions.map { it.title.toString() })
        assertEquals(true, shadowOf(failure.actions[0].actionIntent).savedIntent.getBooleanExtra("isRetry", false))
    }
}
