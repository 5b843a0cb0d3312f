package com.cysaria.v3.model

/**
 * folder is outside equals and hashCode. A path with no "/" gives the whole path as folder.
 */
data class ImageDataDto(val bucket: String, val path: String, val dateAdded: Long) {

    // Directory part of the path, without the trailing file name
    val folder = path.substringBeforeLast("/")

}
