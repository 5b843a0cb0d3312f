package com.cysaria.v3.model

/**
 * Order is ignored and duplicates aren't counted, so [a, a] matches [a, b].
 */
data class ImageFolders(val items: List<FolderInfo> = emptyList()) {

    // True when both lists have the same size and every folder here is in the given list
    fun compareFolders(items: List<FolderInfo>): Boolean =
        this.items.size == items.size && this.items.all(items::contains)

}
