/*
 * Checks that UpdatePrefsImpl stores its values in shared preferences rather than only in memory:
 * values written through one instance are read back by a fresh instance over the same Robolectric
 * application context. It also checks that a value found in the older preferences file is returned
 * by the new reader and is no longer in that file afterwards.
 */
package com.cysaria.domain.prefs.impl

import android.content.Context
import com.cysaria.domain.model.WebAddressMap
import com.cysaria.v3.model.CurrencyInfo
import com.cysaria.v3.model.CurrencyUnit
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdatePrefsImplTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun webAddressesAndPostLimitsSurviveANewInstance() {
        val prefs = UpdatePrefsImpl(context)
        assertEquals(Triple(100_000_000, 3_000_000, 1_864_512), runBlocking { prefs.postInfoLimitsFlow().first() })

        prefs.updateWebAddressMap(WebAddressMap(mapOf("search" to "/search", "index" to "/")))
        prefs.updatePostInfoLimits(5_000_000, 900_000, 559_234)

        // A second instance shares only what was stored with the first, so matching reads here
        // prove that the values were persisted.
        val again = UpdatePrefsImpl(context)
        assertEquals("/search", again.getWebAddressMap().getUrlByType("search"))
        assertEquals(Triple(5_000_000, 900_000, 559_234), runBlocking { again.postInfoLimitsFlow().first() })
    }

    @Test
    fun legacyValuesMoveOverFromTheOldFile() {
        val currencies = CurrencyInfo(listOf(CurrencyUnit("RUB", "₽")))
        val old = context.getSharedPreferences("DRIVE2_PREFERENCES", Context.MODE_PRIVATE)
        old.edit().putString("pref_currencies_info", Gson().toJson(currencies)).commit()

        assertEquals(currencies, UpdatePrefsImpl(context).getCurrencyInfo())
        // The key is gone from the old file after the read, so the value is moved over, not
        // copied.
        assertFalse(old.contains("pref_currencies_info"))
    }
}
