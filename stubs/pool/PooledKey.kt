package pool

// Stand-in for a pooled two-part key of Glide (shrunk).
class PooledKey {
    var first: Any? = null
    var second: Any? = null
}
