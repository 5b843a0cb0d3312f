/*
 * Immutable icon reference with a name, url and nullable colorizable flag.
 */
package com.cysaria.data.model

data class MenuSectionIcon (
    val name: String,
    val url: String,
    val colorizable: Boolean?,
)
