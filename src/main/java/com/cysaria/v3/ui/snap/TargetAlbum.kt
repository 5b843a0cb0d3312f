/*
 * Describes a snap's target album; the defaults give no id, an empty name and not hidden.
 */
package com.cysaria.v3.ui.snap

data class TargetAlbum(
    val id: String? = null,
    val name: String = "",
    val isHidden: Boolean = false
)
