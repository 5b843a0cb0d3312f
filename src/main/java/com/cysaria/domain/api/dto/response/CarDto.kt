package com.cysaria.domain.api.dto.response

/**
 * A car of the user's garage; old and blocked are null when the server leaves them out.
 */
data class CarDto(
    val id: Long,
    val name: String,
    val old: Boolean?,
    val blocked: Boolean?,
)
