/*
 * Maps URL regex patterns to preloader strings, each with an optional variant for authorized
 * users. fromPreloadersDto flattens DTOs into one entry per regex, and getPreloader tries the
 * patterns in list order and returns the first match's string.
 */
package com.cysaria.domain.model

import com.cysaria.domain.api.dto.response.PreloaderDto
import logging.Logger
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

data class PreloadersMap(
    val patterns: List<Pair<String, Pair<String, String?>>> = listOf(),
) {
    fun getPreloader(url: String?, authorized: Boolean): String? {
        if (url.isNullOrEmpty() || patterns.isEmpty()) {
            return null
        }
        // Patterns are compiled again on every call; an invalid one gives null and is skipped, and
        // find() matches anywhere in the URL.
        val entry = patterns.firstNotNullOfOrNull {
            val pattern = getPattern(it.first)
            if (pattern?.matcher(url)?.find() == true) {
                it
            } else {
                null
            }
        }
        // The authorized variant is used only when authorized is true and the variant exists;
        // otherwise the plain string is returned, or null if no pattern matched.
        val result = if (authorized && entry?.second?.second != null) {
            entry.second.second
        } else {
            entry?.second?.first
        }
        Logger
            .debug(
                "Result of search preloader for $url ${entry?.first} length ${entry?.second?.first?.length} ${entry?.second?.second?.length}"
            )
        return result
    }


    companion object {
        private fun getPattern(pattern: String): Pattern? = try {
            Pattern.compile(pattern)
        } catch (e: PatternSyntaxException) {
            Logger.warnWithException(e, "Can't compile pattern: $pattern")
            null
        }

        fun fromPreloadersDto(
            preloaders: List<PreloaderDto>?,
        ): PreloadersMap {
            // A DTO with several regexps adds one entry per regexp, all sharing its two preloader
            // strings; a null list gives an empty map.
            val pairs = mutableListOf<Pair<String, Pair<String, String?>>>()
            preloaders?.forEach { preloaderDto ->
                preloaderDto.regexps.forEach {
                    pairs.add(
                        Pair(
                            it,
                            Pair(
                                preloaderDto.preloader,
                                preloaderDto.authenticatedPreloader
                            )
                        )
                    )
                }
            }
            return PreloadersMap(pairs)
        }
    }
}
