package com.cysaria.v3.ui.image.model

/** An image of the grid; [isAllowed] when it meets the size limits. */
data class ImageListItem(val image: Image, val isAllowed: Boolean, val isSelected: Boolean)
