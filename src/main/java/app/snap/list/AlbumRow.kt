package app.snap.list

/** A row of the snap's album list: an album, or the field that adds one; [isSelected] when chosen. */
sealed class AlbumRow {
    abstract val isSelected: Boolean

    abstract fun withSelected(isSelected: Boolean): AlbumRow
}
