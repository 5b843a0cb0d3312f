package com.cysaria.logic.api.model

/**
 * What an uploaded image is for; imageType is the value sent in the upload's "type" part.
 */
enum class ImageType(val imageType: String) {
    MESSENGER_IMAGE("messenger"),
    USER_BLOG_PHOTO("blog"),
    CAR_JOURNAL_PHOTO("car_journal"),
    SNAP_PHOTO("snap"),
}
