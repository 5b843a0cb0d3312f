package com.cysaria.v3.search

import android.content.Intent
import com.cysaria.domain.model.WebAddressMap
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The address the search screen hands its page for the query [query]. */
    private fun searchPageFor(query: String): String? {
        val intent = Intent(context, SearchActivity::class.java).putExtra("extraQuery", query)
        Robolectric.buildActivity(SearchActivity::class.java, intent).use { screen ->
            val manager = screen.create().start().get().supportFragmentManager
            manager.executePendingTransactions()
            val fragment = manager.findFragmentByTag("search")
            return fragment?.arguments?.getString("argUrl")
        }
    }

    @Test
    fun searchPageIsTheStoredSearchAddressWithTheQuery() {
        UpdatePrefsImpl(context).updateWebAddressMap(WebAddressMap(mapOf("search" to "https://www.motorsite.example/find/")))

        assertEquals("https://www.motorsite.example/find/?text=wheels", searchPageFor("text=wheels"))
    }

    @Test
    fun withNoStoredSearchAddressTheSitesSearchPageIsUsed() {
        assertEquals("https://www.motorsite.example/search?text=wheels", searchPageFor("text=wheels"))
    }
}
