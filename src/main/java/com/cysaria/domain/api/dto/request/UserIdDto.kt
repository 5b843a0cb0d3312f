/*
 * Request or reply body that carries one numeric user id alone.
 */
package com.cysaria.domain.api.dto.request

data class UserIdDto(val userId: Long)
