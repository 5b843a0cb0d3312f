package com.cysaria.domain.api.dto.response

/**
 * The id a later message, post or snap names the uploaded image by.
 */
data class UploadedPhotoIdDto(val id: String)
