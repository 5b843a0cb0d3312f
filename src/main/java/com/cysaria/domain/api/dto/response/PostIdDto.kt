/*
 * Reply body that carries only the numeric id of a post.
 */
package com.cysaria.domain.api.dto.response

data class PostIdDto(val id: Long)
