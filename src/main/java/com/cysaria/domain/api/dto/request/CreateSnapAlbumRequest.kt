/*
 * Request body that names a new snap album and whether it is private.
 */
package com.cysaria.domain.api.dto.request

data class CreateSnapAlbumRequest(val title: String, val isPrivate: Boolean)
