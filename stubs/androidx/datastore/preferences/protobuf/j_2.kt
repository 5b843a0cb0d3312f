package androidx.datastore.preferences.protobuf

// Stand-in for a shrunk protobuf-lite helper (datastore is not on the class path) that
// SharedUtils.hashCombine4 calls: M gives the size of an unsigned varint, as
// CodedOutputStream.computeUInt32SizeNoTag does.
object j_2 {
    @JvmStatic
    fun M(value: Int): Int {
        var size = 1
        var rest = value ushr 7
        while (rest != 0) {
            size++
            rest = rest ushr 7
        }
        return size
    }
}
