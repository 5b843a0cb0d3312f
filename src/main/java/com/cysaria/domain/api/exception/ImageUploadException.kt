/*
 * Closed set of image-upload failures, each subclass fixing its own code.
 */
package com.cysaria.domain.api.exception

sealed class ImageUploadException private constructor(val code: Int): Exception() {
    class ImageTokenExpiredException: ImageUploadException(120)

    class NotUploadedException: ImageUploadException(121)
}
