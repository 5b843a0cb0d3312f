/*
 * Immutable profile data for a menu: name, url, optional avatar and real name.
 */
package com.cysaria.data.model

import com.cysaria.logic.api.model.Image

data class MenuProfile (
    val name : String,
    val url : String,
    val avatar : Image?,
    val realName: String?
)
