/*
 * Pins the numeric codes that UrlUtils.getUrlType returns for site pages, app-scheme links and
 * outside links, so any change in classification shows up as a changed number. Site pages are
 * matched by path whether the URL is absolute or relative, and across the site's other hosts too.
 * App-scheme links are matched by host. An unknown app-scheme host or an empty string gives -1,
 * while an unrelated web page gives 0.
 */
package com.cysaria.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {
    @Test
    fun sitePagesAreClassedByPath() {
        assertEquals(14, UrlUtils.getUrlType("https://www.motorsite.example/"))
        assertEquals(19, UrlUtils.getUrlType("https://www.motorsite.example/my/messages/"))
        assertEquals(10, UrlUtils.getUrlType("/my/messages/42/"))
        assertEquals(33, UrlUtils.getUrlType("https://www.motorsite.example/search"))
        // The sign-in and message-link hosts are the site's own too.
        assertEquals(17, UrlUtils.getUrlType("https://www.autoportal.example/reception/"))
        assertEquals(11, UrlUtils.getUrlType("https://motorbook.example/my/blog/add"))
    }

    @Test
    fun appSchemeLinksAreClassedByHost() {
        assertEquals(15, UrlUtils.getUrlType("motorsite://login"))
        assertEquals(21, UrlUtils.getUrlType("motorsite2://logout"))
        assertEquals(32, UrlUtils.getUrlType("motorsite://themes"))
        assertEquals(-1, UrlUtils.getUrlType("motorsite://unknown"))
    }

    @Test
    fun otherLinks() {
        assertEquals(0, UrlUtils.getUrlType("https://example.org/page"))
        assertEquals(25, UrlUtils.getUrlType("intent://scan/#Intent;scheme=zxing;end"))
        assertEquals(7, UrlUtils.getUrlType("mailto:help@motorsite.example"))
        assertEquals(6, UrlUtils.getUrlType("tel:+100200300"))
        // Share links on three different schemes and hosts all give the same code, 2.
        assertEquals(2, UrlUtils.getUrlType("https://vk.com/share.php?url=x"))
        assertEquals(2, UrlUtils.getUrlType("tg://share?url=x"))
        assertEquals(2, UrlUtils.getUrlType("whatsapp://send?text=x"))
        assertEquals(-1, UrlUtils.getUrlType(""))
    }
}
