/*
 * Drives MoreTabPresenterImpl against a TestSite, with the real auth and site logic built over it,
 * and collects each item list the view is shown. One test pins the shape of the loaded menu: an
 * empty header, the profile, titled sections of links with icon styles and dividers, and a closing
 * divider. The other shows that an unforced reload is served again without a new menu request,
 * while a forced reload requests the menu again, counted through TestSite's call log.
 */
package com.cysaria.v3.mvp.presenter.impl

import analytics.AnalyticsEventLogger
import analytics.AnalyticsTracker
import app.menu.list.MenuDividerItem
import app.menu.list.MenuHeaderItem
import app.menu.list.MenuLinkItem
import app.menu.list.MenuListEntry
import app.menu.list.MenuListEntry.MenuItemIconStyle
import app.menu.list.ProfileItem
import com.cysaria.android.TestSite
import com.cysaria.android.integration.RemoteConfigManager
import com.cysaria.domain.logic.impl.AuthLogicImpl
import com.cysaria.domain.logic.impl.Drive2LogicImpl
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.v3.auth.domain.IsAuthorized
import com.google.firebase.FirebaseApp
import cookies.AppCookieManager
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import views.MoreTabView

@RunWith(RobolectricTestRunner::class)
class MoreTabPresenterImplTest {
    /**
     * Firebase is initialised on the site's context before the presenter's dependencies below are
     * built.
     */
    private val site = TestSite().also { FirebaseApp.initializeApp(it.context) }
    private val presenter = MoreTabPresenterImpl(
        AuthLogicImpl(site.context, IsAuthorized(site.userIdStorage), site.updateLogic, site.userIdStorage, site.api, site.apiPrefs),
        Drive2LogicImpl(site.api, AnalyticsTracker(AnalyticsEventLogger(site.context, emptyList()), false, ""),
            AppCookieManager(site.context), site.updateLogic, RemotePrefs(site.context, RemoteConfigManager()), site.room, AppPrefsImpl(site.context)),
    )
    /**
     * Written by showItems and read by the test while site.await polls, hence a thread-safe list.
     */
    private val shown = CopyOnWriteArrayList<List<MenuListEntry>>()
    private val view = object : MoreTabView {
        override fun showItems(items: List<MenuListEntry>) {
            shown += items
        }

        override fun showMessage(message: String?) {}

        // Rethrowing turns any presenter error into a test failure instead of an ignored callback.
        override fun onError(throwable: Throwable) = throw throwable

        override fun hideProgress() {}
    }

    @After
    fun stop() = site.stop()

    @Test
    fun menuBecomesTheProfileItsSectionsAndAClosingDivider() {
        presenter.attach(view)
        presenter.loadData(false)
        site.await { shown.isNotEmpty() }

        val items = shown.single()
        assertEquals(MenuHeaderItem(null), items[0])
        assertEquals("u1", (items[1] as ProfileItem).nickname)
        assertEquals(MenuHeaderItem("Mine"), items[2])
        val messages = items[3] as MenuLinkItem
        assertEquals("my/messages/", messages.url)
        assertEquals(MenuItemIconStyle.Primary, messages.icon?.style)
        assertTrue(messages.withDivider)
        // The first section's last link, at 7, has no divider; the next header sits at 8.
        assertFalse((items[7] as MenuLinkItem).withDivider)
        assertEquals(MenuHeaderItem("Site"), items[8])
        assertEquals(MenuItemIconStyle.Secondary, (items[9] as MenuLinkItem).icon?.style)
        assertSame(MenuDividerItem, items.last())
    }

    @Test
    fun loadedMenuIsShownAgainUntilAForcedReload() {
        presenter.attach(view)
        presenter.loadData(false)
        site.await { shown.size == 1 }

        presenter.loadData(false)
        // The second unforced load shows its list without any await, and the menu request count
        // stays at 1.
        assertEquals(2, shown.size)
        assertEquals(1, site.calls.count { "public/menu.cshtml" in it })

        presenter.loadData(true)
        site.await { shown.size == 3 }
        assertEquals(2, site.calls.count { "public/menu.cshtml" in it })
    }
}
