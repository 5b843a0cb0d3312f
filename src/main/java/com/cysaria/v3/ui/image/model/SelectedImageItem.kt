package com.cysaria.v3.ui.image.model

/** A chosen image at its 1-based [position] in the selection. */
data class SelectedImageItem(val image: Image, val position: Int)
