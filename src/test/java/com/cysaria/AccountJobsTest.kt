package com.cysaria

import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.common.BaseActivity
import com.cysaria.v3.widgets.BottomNavigationImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import publish.PublishResult

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : JobTest() {
    private fun badge(tabId: Int) =
        find<BottomNavigationImageView>(run.top.window.decorView) { it is BottomNavigationImageView && it.itemId == tabId }?.iconDrawable?.text

    /** Once signed in, the tabs show the server's unread counts and the notification permission is asked. */
    @Test
    fun tabsShowTheUnreadCountsAndAskForNotifications() {
        server.state.accounts.getValue(1).unreadAlerts = 120
        signIn()
        assertTrue(run.await { badge(R.id.chatsTab) == "2" && badge(R.id.feedTab) == "2" && badge(R.id.notificationsTab) == "99+" })
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(run.top).lastRequestedPermission?.requestedPermissions?.single())
    }

    /** A successful publication asks the store for a review, at most once in 14 days; a failed one never. */
    @Test
    fun publicationAsksForAReviewAtMostOnceIn14Days() {
        signIn()
        val bus = (run.top as BaseActivity).eventBus
        val shownAt = { run.app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getLong("inAppReviewShownAt", 0) }
        bus.post(PublishResult(2, 1, 11))
        run.await(1500)
        assertEquals(0L, shownAt())
        bus.post(PublishResult(0, 1, 11))
        assertTrue(run.await { shownAt() > 0 })
        val first = shownAt()
        bus.post(PublishResult(0, 1, 11))
        run.await(1500)
        assertEquals(first, shownAt())
    }

    /** The first update after signing in to a personal account, where a business one was before, clears the session. */
    @Test
    fun switchingTheAccountTypeClearsTheSession() {
        val prefs = run.app.getSharedPreferences("api_preferences", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("pref_business_account", true).commit()
        signIn()
        // The update found the other type: the flag is reset and the user signed out.
        assertTrue(run.await(25_000) { userId == null && !prefs.contains("pref_business_account") })
    }

    /** After sign-in the unread worker stores how many chats have unread messages (Anna's and Support's). */
    @Test
    fun unreadWorkerCountsTheUnreadChats() {
        signIn()
        val prefs = run.app.getSharedPreferences("conversation_preferences", Context.MODE_PRIVATE)
        assertTrue(run.await { prefs.getInt("unreadPartnersCount", 0) == 2 })
    }

    /** The More menu's Theme link opens the chooser; Dark is stored, applied and checked. */
    @Test
    fun themeChooserAppliesAndKeepsDark() {
        signIn()
        tab("More")
        run.await { run.top.findViewById<RecyclerView>(R.id.moreList)?.adapter?.itemCount ?: 0 > 0 }
        run.top.findViewById<RecyclerView>(R.id.moreList).apply { scrollToPosition(adapter!!.itemCount - 1) }
        run.step()
        (find<TextView>(run.top.window.decorView) { it is TextView && it.text == "Theme" }!!.parent.parent as android.view.View).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "ThemeSettingsActivity" })
        val dark = run.top.findViewById<TextView>(R.id.darkOption)
        dark.performClick()
        run.step()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, run.app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getInt("preferredNightMode", 0))
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(run.app.getSystemService(UiModeManager::class.java)).applicationNightMode)
        assertNotNull(dark.compoundDrawablesRelative[2])
    }
}
