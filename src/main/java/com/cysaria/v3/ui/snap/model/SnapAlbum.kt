package com.cysaria.v3.ui.snap.model

import android.graphics.Color
import com.cysaria.logic.api.model.Image

data class SnapAlbum(
    val id: String,
    val title: String,
    val cover: List<Image>,
    val count: Int,
    val hidden: Boolean,
    val full: Boolean
) {
    // An empty URL from the first cover image is reported as no URL.
    val thumbnailUrl: String? get() = if (cover.isNotEmpty()) cover[0].getImageUrlByType(48).takeIf { it.isNotEmpty() } else null
    /**
     * With no cover images the color falls back to gray.
     */
    val thumbnailColor: Int get() = if (cover.isNotEmpty()) cover[0].thumbnailColor else Color.GRAY
    /**
     * Unlike thumbnailUrl, an empty value here is returned as is, not as null.
     */
    val thumbnail: String? get() = if (cover.isNotEmpty()) cover[0].thumbnail else null
}
