package com.cysaria.domain.logic.impl

import android.net.Uri
import com.cysaria.domain.logic.SearchLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.prefs.AppPrefs
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.model.SearchHistory
import com.cysaria.v3.model.SearchResultDto
import io.reactivex.subjects.BehaviorSubject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import logging.Logger

class SearchLogicImpl(
    private val appPrefs: AppPrefs,
    updateLogic: UpdateLogic
) : SearchLogic {
    private val baseUrl: String
    private val searchHistorySubject: BehaviorSubject<SearchHistory>

    /**
     * The search URL is read once here. Later changes to the web addresses do not change baseUrl.
     */
    init {
        val url = updateLogic.getWebAddresses().getUrlByType("search")
        baseUrl = if (url != null) {
            UrlUtils.normalizeUrl(url)
        } else {
            "https://www.autoportal.example/search"
        }

        searchHistorySubject = BehaviorSubject.createDefault(appPrefs.getSearchHistory())
    }

    /**
     * The newest query is first in the history. A null or empty query returns the bare base URL
     * and leaves the history unchanged.
     */
    override fun searchQuery(query: String?): String {
        if (query.isNullOrEmpty()) {
            return getEncodedQueryUrl(query)
        }

        val history = searchHistorySubject.value?.items ?: emptyList()

        if (history.isEmpty()) {
            val item = SearchResultDto(query, getEncodedQueryUrl(query))
            searchHistorySubject.onNext(SearchHistory(listOf(item)))
            return item.resultUrl
        }

        // This query is already the newest entry, so its stored URL is returned and nothing is
        // emitted.
        if (history[0].query == query) {
            return history[0].resultUrl
        }

        val item = history.firstOrNull { it.query == query }
        return item?.let {
            // Example: history [b, a, c] and query "a" gives [a, b, a, c]. distinct keeps the
            // first "a", giving [a, b, c].
            val updated = listOf(it).plus(history)
            searchHistorySubject.onNext(SearchHistory(updated.distinct().toList()))
            it.resultUrl
        } ?: run {
            val queryUrl = getEncodedQueryUrl(query)
            // Example: with five entries a new query makes six, and take drops the oldest.
            val newHistory = listOf(SearchResultDto(query, queryUrl)).plus(history).take(MAX_SEARCH_HISTORY)
            searchHistorySubject.onNext(SearchHistory(newHistory))
            queryUrl
        }
    }

    override fun observeSearchHistory(): BehaviorSubject<SearchHistory> {
        return searchHistorySubject
    }

    override fun clearHistory() {
        val empty = SearchHistory()
        appPrefs.updateSearchHistory(empty)
        searchHistorySubject.onNext(empty)
    }

    override fun getSearchString(url: String): String {
        return Uri.parse(url)?.getQueryParameter("text") ?: ""
    }

    override fun isSearchResult(url: String?): Boolean {
        // This is a prefix match, so baseUrl followed by any query string counts as a search
        // result.
        return url != null && (baseUrl == url || url.startsWith(baseUrl))
    }

    private fun getEncodedQueryUrl(query: String?): String {
        if (query.isNullOrEmpty()) {
            return baseUrl
        } else {
            try {
                // Spaces become '+'. For example, "a b" gives text=a+b.
                val encoded = URLEncoder.encode(query, "UTF-8")
                return "$baseUrl?searchid=YOUR_SEARCH_ID&text=$encoded"
            } catch (ignored: UnsupportedEncodingException) {
                Logger.instance.log("Cannot encode queryUrl: $query")
                return baseUrl
            }
        }
    }

    companion object {
        private const val MAX_SEARCH_HISTORY = 5
    }
}
