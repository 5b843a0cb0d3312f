/*
 * Immutable menu entry with a caption; link, bubble, flags and icon are each nullable.
 */
package com.cysaria.data.model

data class MenuSectionItem (
    val caption: String,
    val link: String?,
    val bubble: String?,
    val allowTruncate: Boolean?,
    val isPrivileged: Boolean?,
    val isMarked: Boolean?,
    val icon: MenuSectionIcon?,
)
