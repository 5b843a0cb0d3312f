package com.cysaria.v3.ui.image

/** The toolbar before any screen has set it: the picker's own title. */
object ToolbarDefault : ImageSelectorBase() {
    override fun toString() = "ToolbarDefault"
}

/** The toolbar back on the folder grid: the picker's own title again. */
object ToolbarReset : ImageSelectorBase() {
    override fun toString() = "ToolbarReset"
}
