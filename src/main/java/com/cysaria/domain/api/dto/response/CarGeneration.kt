/*
 * A car generation as the server lists it, with its id and full name.
 */
package com.cysaria.domain.api.dto.response

data class CarGeneration(val id: Long, val fullName: String)
