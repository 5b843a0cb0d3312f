/*
 * Wraps a list of search results, empty by default.
 */
package com.cysaria.v3.model

data class SearchHistory(val items: List<SearchResultDto> = emptyList())
