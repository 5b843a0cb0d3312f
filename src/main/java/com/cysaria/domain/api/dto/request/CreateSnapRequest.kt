package com.cysaria.domain.api.dto.request

/**
 * images holds ids returned by uploadImage.cshtml; hideInFeed is the inverse of the snap's
 * showInFeed.
 */
data class CreateSnapRequest(
    val albumId: String,
    val text: String,
    val images: List<String>,
    val hideInFeed: Boolean,
)
