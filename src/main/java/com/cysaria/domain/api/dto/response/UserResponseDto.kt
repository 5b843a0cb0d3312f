/*
 * Reply body that wraps the data of exactly one user.
 */
package com.cysaria.domain.api.dto.response

data class UserResponseDto(val user: UserDto)
