/*
 * A created snap, with its own id and its album's id.
 */
package com.cysaria.domain.api.dto.response

data class SnapDto(val id: String, val albumId: String)
