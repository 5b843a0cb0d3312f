/*
 * A list row wrapping one SnapAlbum plus a selection flag. Equality and hash depend on the album
 * alone, so a selection change does not make it a different item.
 */
package app.snap.list

import com.cysaria.v3.ui.snap.model.SnapAlbum

class SnapAlbumItem(
    val album: SnapAlbum,
    override val isSelected: Boolean
) : AlbumRow() {

    override fun withSelected(isSelected: Boolean): AlbumRow = SnapAlbumItem(album, isSelected)

    // Selection state is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SnapAlbumItem
        return album == other.album
    }

    override fun hashCode(): Int = album.hashCode()

    override fun toString(): String = "SnapAlbumItem(album=$album, isSelected=$isSelected)"
}
