package com.cysaria.v3.ui.image

/** A picked image below the minimum width or height; it carries the image's own size. */
class ImageTooSmallError(private val imageHeight: Int, private val imageWidth: Int) : ImageSizeError() {
    override fun getHeight() = imageHeight

    override fun getWidth() = imageWidth

    override fun toString() = "ImageTooSmallError(height=$imageHeight, width=$imageWidth)"
}

/** A picked image above the maximum size; it carries the image's own size. */
class ImageTooLargeError(private val imageHeight: Int, private val imageWidth: Int) : ImageSizeError() {
    override fun getHeight() = imageHeight

    override fun getWidth() = imageWidth

    override fun toString() = "ImageTooLargeError(height=$imageHeight, width=$imageWidth)"
}
