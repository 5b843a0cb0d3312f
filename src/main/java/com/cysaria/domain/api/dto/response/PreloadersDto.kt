package com.cysaria.domain.api.dto.response

data class PreloadersDto(val preloaders: List<PreloaderDto>?)

/**
 * The HTML shown while a page whose URL matches one of regexps loads; authenticatedPreloader, when
 * present, is used for a signed-in user.
 */
data class PreloaderDto(
    val regexps: List<String>,
    val preloader: String,
    val authenticatedPreloader: String?,
)
