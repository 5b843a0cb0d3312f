package com.cysaria.domain.api.dto.response

/**
 * The envelope of the public JSON files, which carry no error fields.
 */
data class BaseResponseJson<T>(val response: T)
