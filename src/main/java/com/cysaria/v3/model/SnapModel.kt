/*
 * Immutable snap state holding image, comment, flags and album destination.
 */
package com.cysaria.v3.model

data class SnapModel(
    val uuid: String? = null,
    val imagePathLocal: String? = null,
    val comment: String? = null,
    val newAlbumTitle: String? = null,
    val hidden: Boolean = false,
    val showInFeed: Boolean = false,
    val targetAlbumId: String? = null,
    val serverImageUri: String? = null,
) {
    fun isSnapReadyToPublish(): Boolean {
        // Either a target album id or a new album title suffices; null and empty both fail.
        return !targetAlbumId.isNullOrEmpty() || !newAlbumTitle.isNullOrEmpty()

    }
}
