/*
 * Feeds JSON built in the test through Gson into the response DTOs and checks what DtoMapper makes
 * of them. The user() helper produces the nested user object, which the partner and update
 * payloads embed. The asserts cover partners, an update's unread counters and web addresses, and
 * snap album info. They show defaults for nulls and absent fields, a business name replacing the
 * user name, and colours kept only for premium users.
 */
package com.cysaria.domain.logic

import com.cysaria.domain.api.dto.response.PartnerDto
import com.cysaria.domain.api.dto.response.SnapsInfoDto
import com.cysaria.domain.api.dto.response.UpdateDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DtoMapperTest {
    private val gson = Gson()

    /**
     * A null business becomes the JSON literal null; any other value is quoted. Every user gets
     * the short name colour "#a57".
     */
    private fun user(id: Int, name: String, business: String?, premium: Boolean) =
        """{"id":$id,"name":"$name","businessName":${business?.let { "\"$it\"" }},"url":"/users/$id",
           "avatar":{"color":"#557799","images":[{"w":120,"h":120,"url":"http://127.0.0.1/a$id.jpg"}]},
           "nameColor":"#a57","nameColorAlt":"#ffffff","age":30,"premium":$premium,"deleted":false}"""

    @Test
    fun partnersTakeTheBusinessNameAndShowColoursOnlyForPremiumUsers() {
        val dtos: List<PartnerDto> = gson.fromJson(
            """[{"user":${user(2, "Anna", null, true)},"unread":3,"lastMessage":"Hi","lastMessagesTimestamp":1700000000000,
                 "lastMessageTimestampText":"10:00","isSystem":false},
                {"user":${user(3, "Roman", "Garage 42", false)},"unread":null,"isSystem":false}]""",
            object : TypeToken<List<PartnerDto>>() {}.type)

        // createPartners keeps the input order, so Anna is first and Roman second.
        val (anna, roman) = DtoMapper.createPartners(dtos)

        assertEquals(2L, anna.userId)
        // The leading slash of "/users/2" is dropped.
        assertEquals("users/2", anna.userUrl)
        // "#a57" expands to AA5577 with full alpha FF, so the expected value is the negative Int
        // of 0xFFAA5577.
        assertEquals(0xFFAA5577.toInt(), anna.nameColor)
        assertEquals(3, anna.newMessagesCount)
        assertEquals(1700000000000L, anna.lastMessagesTimeMillis)
        assertEquals("http://127.0.0.1/a2.jpg", anna.avatarUri)
        assertFalse(anna.isBusinessAccount)
        // Roman's business name "Garage 42" replaces his user name, and it also marks him as a
        // business account.
        assertEquals("Garage 42", roman.name)
        // Roman is not premium, so no name colour is kept.
        assertNull(roman.nameColor)
        // A null unread count maps to 0.
        assertEquals(0, roman.newMessagesCount)
        assertTrue(roman.isBusinessAccount)
    }

    @Test
    fun updateCountersAndSnapAlbumsMapToTheirFields() {
        val update = DtoMapper.createUpdate(gson.fromJson(
            """{"user":${user(1, "Alex", null, false)},"cars":[],"unreadPartners":2,"unreadEvents":null,"unreadAlerts":1,
                "unreadMenu":4,"snaps":{"albums":[],"albumTitleMin":1,"albumTitleMax":50,"snapTextMax":500}}""",
            UpdateDto::class.java))
        // The null unreadEvents maps to 0; the other counters are copied as given.
        assertEquals(listOf(2, 0, 1, 4), with(update) { listOf(unreadPartnersCount, unreadEventsCount, unreadAlertsCount, unreadMenuCount) })
        // The payload has no web addresses, which gives an empty map.
        assertEquals(emptyMap<String, String>(), update.webAddresses)

        val snaps = DtoMapper.createSnapInfo(gson.fromJson(
            """{"albums":[{"id":"a1","title":"Trips","cover":[],"count":3,"hidden":true,"full":true}],
                "albumsLimitReached":true,"albumTitleMin":1,"albumTitleMax":50,"snapTextMax":500}""",
            SnapsInfoDto::class.java))
        assertTrue(snaps.isAlbumsLimitReached)
        assertEquals(500, snaps.snapTextMax)
        with(snaps.albums.single()) {
            assertEquals(3, count)
            assertTrue(hidden)
            assertTrue(full)
        }
    }
}
