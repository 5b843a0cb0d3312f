/*
 * A list row for adding an album, carrying name length limits and a selection flag. Copies made
 * with withSelected keep both limits. Two rows compare equal whenever their limits match, whatever
 * their selection.
 */
package app.snap.list

class AddAlbumItem(
    val minNameLength: Int,
    override val isSelected: Boolean,
    val maxNameLength: Int
) : AlbumRow() {
    override fun withSelected(isSelected: Boolean): AlbumRow =
        AddAlbumItem(minNameLength, isSelected, maxNameLength)

    // Selection state is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AddAlbumItem
        if (minNameLength != other.minNameLength) return false
        return maxNameLength == other.maxNameLength
    }

    /**
     * Hashes only the two limits, matching equals. For example, min 3 and max 30 give 3 * 31 + 30
     * = 123.
     */
    override fun hashCode(): Int = minNameLength * 31 + maxNameLength

    override fun toString(): String =
        "AddAlbumItem(minNameLength=$minNameLength, maxNameLength=$maxNameLength, isSelected=$isSelected)"
}
