package com.cysaria.domain.logic.impl

import analytics.AnalyticsEventLogger
import com.cysaria.android.TestSite
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggingLogicImplTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun uploadsTheRecordedCallsInChunksOfTwenty() {
        repeat(44) { site.api.getUserById(2).toBlocking().first() }
        // The sign-in and the 44 profile calls were recorded by the app client.
        assertEquals(45, site.room.apiRecordDao.count())

        val answered = LoggingLogicImpl(site.api, site.room, AnalyticsEventLogger(site.context, emptyList())).sendApiLogs().toBlocking().first()

        assertEquals(3L, answered)
        // The chunks go out at once, so they may arrive in any order.
        val chunks = site.calls.filter { "trace.cshtml" in it }
            .map { JsonParser.parseString(it.substringAfter(' ')).asJsonObject.getAsJsonArray("events").size() }
        assertEquals(listOf(5, 20, 20), chunks.sorted())
        assertEquals(45, site.server.state.traceEvents.size)
        assertEquals(0, site.room.apiRecordDao.count())
    }
}
