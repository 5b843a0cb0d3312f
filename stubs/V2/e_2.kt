package V2

import java.util.concurrent.ConcurrentHashMap

// Stand-in for Play services' GoogleApiManager (shrunk): the API callers j by key.
class e_2 {
    @JvmField
    val j = ConcurrentHashMap<Any?, Any?>()
}
