package s3

// Stand-in for the measurement service connection (shrunk): whether it is connecting a, and its
// client c.
class V0_2(@JvmField val c: P0_2) {
    @JvmField
    var a = false
}
