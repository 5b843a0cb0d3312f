package V2

// Stand-in for a Play services connection request (shrunk): manager f, key c, whether it got the
// service a, the client b, the account accessor d and the scopes e.
class s_2(@JvmField val f: Any, @JvmField val c: Any, @JvmField val b: Any, @JvmField val d: Any?, @JvmField val e: Any?) {
    @JvmField
    var a = false
}
