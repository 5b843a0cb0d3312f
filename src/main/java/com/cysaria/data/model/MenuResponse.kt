package com.cysaria.data.model

/**
 * The More menu: the user's profile (null for a guest) and the sections of links.
 */
data class MenuResponse(
    val profile: MenuProfile?,
    val sections: List<MenuSection>,
)

data class MenuSection(
    val caption: String?,
    val items: List<MenuSectionItem>,
)
