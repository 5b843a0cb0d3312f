package com.cysaria.v3.ui.image.model

/** A tile of the folder grid: the camera, or a folder of images. */
sealed class FolderListItem {

    /** The camera tile; [isEnabled] when the camera may be used. */
    data class CameraItem(val isEnabled: Boolean) : FolderListItem()

    /** A folder at [path] with its newest image [coverPath] and the [count] of its images. */
    data class FolderItem(
        private val folderName: String?,
        val path: String,
        val coverPath: String?,
        val dateAdded: Long,
    ) : FolderListItem() {
        /** The name shown; a folder of unknown name shows none. */
        val name: String get() = folderName.orEmpty()

        var count: Int = 0
    }
}
