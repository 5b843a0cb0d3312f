/*
 * Tests how ChatDataModel turns history, given newest first, and pending outgoing messages into
 * the flat list an adapter reads by position. The model puts a day header after each day's
 * messages, and each item records its header's position in dayIndex. Partner status adds or
 * removes a system banner at position 0, which shifts every other position and the size.
 */
package com.cysaria.v3.mvp.model

import android.graphics.Bitmap
import android.util.Pair
import com.cysaria.domain.model.Partner
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.SendingMessage
import java.io.File
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatDataModelTest {
    private val partner = Partner(2L, "roman", "Roman", null, null, "", 0, 0, null, null, null, false, false, false)

    private fun message(id: Long, time: DateTime) = ChatMessage().apply {
        setId(id)
        // The message time is stored in seconds, hence the division of the millisecond value.
        setTimeMillis(time.millis / 1000)
        setFromPartner(true)
        setPartnerId(2L)
        setHtmlContent("m$id")
    }

    @Test
    fun groupsMessagesByDayUnderTheirDayHeader() {
        val model = ChatDataModel(partner)
        val day1 = DateTime(2024, 5, 1, 15, 0)
        val day2 = DateTime(2024, 5, 2, 10, 0)
        // newest first, as the logic returns them
        assertTrue(model.update(listOf(message(3, day2.plusHours(2)), message(2, day2), message(1, day1)), emptyList()))

        val items = (0 until model.getMessagesSize()).map(model::getItem)
        // Trace: three messages on two days give five items, in order message 3, message 2, the
        // day-two header, message 1 and the day-one header, so the headers sit at 2 and 4.
        assertEquals(listOf(false, false, true, false, true), items.map { it.isDay })
        assertEquals(listOf(3L, 2L, 1L), items.filterNot { it.isDay }.map { it.message.getId() })
        // each message points at the header of its day: positions 2 (day 2) and 4 (day 1)
        assertEquals(listOf(2, 2, 2, 4, 4), items.map { it.dayIndex })
        assertEquals(day2.withTimeAtStartOfDay(), items[2].dateTime)
        assertEquals(day1.withTimeAtStartOfDay(), items[4].dateTime!!.withTimeAtStartOfDay())
    }

    /** A sending message that the history confirms leaves the sending list; one still being sent is shown with it. */
    @Test
    fun confirmedSendingMessageMakesWayForTheNextOne() {
        val model = ChatDataModel(partner)
        val first = SendingMessage.newTextMessage(2L, "Hi")
        val second = SendingMessage.newTextMessage(2L, "Are you there?")
        model.update(emptyList(), listOf(first))
        // The shared clientId ties this history message to the first sending message.
        val confirmed = message(1, DateTime()).apply { setFromPartner(false); clientId = first.clientId }
        assertTrue(model.update(listOf(confirmed), listOf(second)))
        val shown = (0 until model.getMessagesSize()).map(model::getItem).filterNot { it.isDay }
        // The still-sending second message comes first, and the confirmed one appears only once.
        assertEquals(listOf(second.clientId, first.clientId), shown.map { it.message.clientId })
    }

    /** A photo being sent keeps its sides, and one its camera turned shows turned. */
    @Test
    fun sendingPhotoKeepsItsSidesUnlessTurned() {
        val photo = File.createTempFile("photo", ".jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val plain = SendingMessage.newImageMessage(2L, photo.path, Pair(0, 1))
        // The 8 by 6 bitmap stays 8 by 6 with 0 as the pair's first value and becomes 6 by 8 with
        // 90.
        assertEquals(8 to 6, plain.imageWidth to plain.imageHeight)
        val turned = SendingMessage.newImageMessage(2L, photo.path, Pair(90, 1))
        assertEquals(6 to 8, turned.imageWidth to turned.imageHeight)
    }

    @Test
    fun blockedWritingShowsTheReasonFirstUntilWritingIsAllowed() {
        val model = ChatDataModel(partner)
        model.update(listOf(message(1, DateTime())), emptyList())

        model.updatePartnerStatus(Partner.USER_BLACKLISTED) { type -> "https://site.example/$type" }
        assertFalse(model.isSendingAllowed())
        // The message and its day header make 2 items; the banner at 0 makes 3 and pushes the
        // message to position 1.
        assertEquals(3, model.getMessagesSize())
        val banner = model.getItem(0)
        assertTrue(banner.isSystemMessage)
        assertTrue((banner.message as ChatMessage).htmlContent.contains("href=\"https://site.example/blacklist\""))
        assertEquals(1L, model.getItem(1).message.getId())

        model.updatePartnerStatus(Partner.ALLOWED) { type -> "https://site.example/$type" }
        assertTrue(model.isSendingAllowed())
        assertEquals(2, model.getMessagesSize())
        assertFalse(model.getItem(0).isSystemMessage)
    }
}
