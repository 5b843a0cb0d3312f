/*
 * Snap settings from the server: the albums, plus length limits for album titles and snap text.
 */
package com.cysaria.domain.api.dto.response

data class SnapsInfoDto(
    val albums: List<SnapAlbumDto>,
    val albumsLimitReached: Boolean?,
    val albumTitleMin: Int,
    val albumTitleMax: Int,
    val snapTextMax: Int,
)
