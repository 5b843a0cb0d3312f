package schema

/**
 * One row of PRAGMA foreign_key_list: column [from] of foreign key [id] points at [to]; [sequence]
 * orders the columns of a compound key. Sorted by id, then sequence.
 */
class ForeignKeyMapping(val id: Int, val sequence: Int, val from: String, val to: String) : Comparable<ForeignKeyMapping> {
    override fun compareTo(other: ForeignKeyMapping): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}
