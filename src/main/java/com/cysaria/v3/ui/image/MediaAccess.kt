package com.cysaria.v3.ui.image

/**
 * What the picker may read of the device's images: all of them ([FullMediaAccess]), the ones the
 * user picked ([PartAccess], Android 14's "selected photos"), or none ([NoMediaAccess]).
 */
abstract class AppUiMode : ImageSelectorBase()

object FullMediaAccess : AppUiMode() {
    override fun toString() = "FullMediaAccess"
}

object NoMediaAccess : AppUiMode() {
    override fun toString() = "NoMediaAccess"
}
