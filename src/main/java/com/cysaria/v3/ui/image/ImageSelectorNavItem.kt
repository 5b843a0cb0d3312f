/*
 * Navigation destinations for the image selector: either the folder list or the images of one
 * folder.
 */
package com.cysaria.v3.ui.image

import com.shedi.androidkit.navigation.FragmentNavigationItem

sealed class ImageSelectorNavItem(identifier: String)
        : FragmentNavigationItem(identifier) {

    data object Folders : ImageSelectorNavItem("folders")

    /**
     * The identifier is the folder path followed by "/images", so "/DCIM" gives "/DCIM/images" and
     * distinct paths give distinct identifiers.
     */
    data class Images(val folderPath: String, val folderName: String, val isMultiSelect: Boolean)
        : ImageSelectorNavItem("$folderPath/images")
}
