package com.cysaria

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class WebJobsTest : JobTest() {
    /**
     * The web view of the page the top screen shows: the one opened last among those shown. A web view
     * shows itself once its page has loaded, which no page does here, so its place counts.
     */
    private fun page(): WebView? {
        val views = ArrayList<WebView>()
        find<View>(run.top.window.decorView) { if (it.javaClass.simpleName == "AppWebView" && (it.parent as View).isShown) views += it as WebView; false }
        return views.lastOrNull()
    }

    /** The shown list [id] once it has rows, and its row that holds [text]. */
    private fun row(id: Int, text: String): View {
        val list = awaitView<RecyclerView>({ it.adapter?.itemCount ?: 0 > 0 }) { it.id == id && it.isShown }
        run.step()
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> find<View>(row) { (it as? TextView)?.text == text } != null }
    }

    /**
     * The Feed tab shows the site's feed over its preloader; a site link in it opens in the tab, an
     * outside one in the browser; a site link from another app opens in the Home tab, and an outside
     * address sent to the tab screen opens the site's page of its path.
     */
    @Test
    fun tabsShowTheSiteAndRouteLinks() {
        signIn()
        tab("Feed")
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/feed/" })
        val preloader = run.top.findViewById<View>(R.id.feedTabContainer).findViewById<WebView>(R.id.webLoadWebView)
        assertTrue(shadowOf(preloader).lastLoadDataWithBaseURL.data.startsWith("<html>"))
        navigate("https://www.motorsite.example/cars/", page()!!)
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/cars/" })
        navigate("https://example.org/news", page()!!)
        assertEquals(Uri.parse("https://example.org/news"), run.outside.single().data)
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motorsite.example/users/u2/")))
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/users/u2/" && run.top.findViewById<View>(R.id.homeTabContainer).isShown })
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/users/u3/")).setClassName(run.app, "com.cysaria.v3.TabManagerActivity"))
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/users/u3" })
    }

    /** A gallery link runs the callback it names in a site page, and not in a page of another host. */
    @Test
    fun galleryLinkRunsItsCallbackOnlyInASitePage() {
        signIn()
        tab("Feed")
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/feed/" })
        navigate("motorsite://gallery2?callback=getGallery()", page()!!)
        assertEquals("getGallery()", shadowOf(page()).lastEvaluatedJavascript)
        page()!!.loadUrl("https://helpdesk.motorsite.example/")
        navigate("motorsite://gallery2?callback=getAlbum()", page()!!)
        assertEquals("getGallery()", shadowOf(page()).lastEvaluatedJavascript)
    }

    /** The chat partner's name opens their profile in its own screen, whose menu opens it in the browser. */
    @Test
    fun partnerProfileOpensInItsOwnScreen() {
        signIn()
        tab("Chats")
        row(R.id.recyclerView, "Anna").performClick()
        run.await { run.top.javaClass.simpleName == "ChatActivity" }
        run.top.findViewById<View>(R.id.partnerPanel).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "CustomUrlActivity" && page()?.url == "https://www.carclub.example/users/u2/" })
        run.top.findViewById<View>(R.id.url_toolbar_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.webPopupMenuOpenInBrowser))
        run.step()
        assertEquals(Uri.parse("https://www.carclub.example/users/u2/"), run.outside.single().data)
    }

    /** The toolbar's search field opens the site's search page. */
    @Test
    fun searchFieldOpensTheSearchPage() {
        signIn()
        run.top.findViewById<View>(R.id.search).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "SearchActivity" && page()?.url == "https://www.motorsite.example/search" })
    }

    /** A search link in a page opens the search screen at the server's search address with the link's query. */
    @Test
    fun searchLinkOpensTheSearchWithItsQuery() {
        server.state.extraWebAddresses["search"] = "https://www.motorsite.example/find"
        signIn()
        run.await { page() != null }
        navigate("https://www.motorsite.example/search?text=niva", page()!!)
        assertTrue(run.await { run.top.javaClass.simpleName == "SearchActivity" && page()?.url == "https://www.motorsite.example/find?text=niva" })
    }

    /** The More tab lists the server's menu; an item opens its page in the tab. */
    @Test
    fun moreMenuItemOpensItsPage() {
        signIn()
        tab("More")
        row(R.id.moreList, "Notifications").performClick()
        assertTrue(run.await { page()?.url == "https://www.motorsite.example/my/notifications" && run.top.findViewById<View>(R.id.moreTabContainer).isShown })
    }
}
