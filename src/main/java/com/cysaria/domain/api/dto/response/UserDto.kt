/*
 * Holds one user's profile from an API response; the nullable fields may be absent from the server
 * data.
 */
package com.cysaria.domain.api.dto.response

import com.cysaria.logic.api.model.Image

data class UserDto(
    val id: Long,
    val name: String,
    val businessName: String?,
    val url: String,
    val avatar: Image,
    val nameColor: String,
    val nameColorAlt: String,
    val age: Int?,
    val carGeneration: CarGeneration?,
    val premium: Boolean?,
    val deleted: Boolean?
)
