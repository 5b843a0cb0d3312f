package com.cysaria.v3.ui.image

/**
 * What the image picker is asked for: at most [maxCount] images of at least [minWidth] x
 * [minHeight], under [title].
 */
class ImageRequest(val maxCount: Int, val minWidth: Int, val minHeight: Int, val title: String?) {
    constructor(maxCount: Int, title: String?) : this(maxCount, 0, 0, title)
}
