package x3

// Stand-in for Play services' listener completion step (shrunk): the listener e, guarded by lock d.
class k_2(@JvmField var e: Any?) {
    @JvmField
    val d = Any()
}
