package com.cysaria.domain.logic

import com.cysaria.v3.model.SearchHistory
import io.reactivex.subjects.BehaviorSubject

/**
 * The site search: search page addresses and the history of past queries.
 */
interface SearchLogic {
    fun searchQuery(query: String?): String

    fun observeSearchHistory(): BehaviorSubject<SearchHistory>

    fun clearHistory()

    fun getSearchString(url: String): String

    fun isSearchResult(url: String?): Boolean
}
