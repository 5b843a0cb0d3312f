package com.cysaria.domain.api.dto.response

import com.cysaria.logic.api.model.Image

/**
 * cover holds the images of the latest snaps; full is null when the server leaves it out.
 */
data class SnapAlbumDto(
    val id: String,
    val title: String,
    val cover: List<Image>,
    val count: Int,
    val hidden: Boolean,
    val full: Boolean?,
)
