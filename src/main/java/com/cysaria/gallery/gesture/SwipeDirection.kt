package com.cysaria.gallery.gesture

/** Where a gesture first moved once it passed the touch slop; NOT_DETECTED when it never did. */
enum class SwipeDirection {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
