/*
 * A selector state that names the open folder; toString prints it under the name Images.
 */
package com.cysaria.v3.ui.image

data class FolderImagesState(val folderName: String) : ImageSelectorBase() {
    override fun toString(): String = "Images(folderName=$folderName)"
}
