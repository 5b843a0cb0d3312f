package com.cysaria.v3.ui.image.model

import java.io.Serializable

/** An image on the device: its file [path], [dateAdded] in seconds and its size in pixels. */
data class Image(
    val name: String,
    val path: String,
    val dateAdded: Long,
    val width: Int,
    val height: Int,
) : Serializable
