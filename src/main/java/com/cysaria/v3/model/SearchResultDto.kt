package com.cysaria.v3.model

/**
 * A past search: the query and the search page it opened.
 */
data class SearchResultDto(val query: String, val resultUrl: String)
