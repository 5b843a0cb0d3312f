package R0

import com.cysaria.v3.ListCommitCallback

// Stand-in for AsyncListDiffer (shrunk): the update callback a, the list generation g, the list e
// and its read-only view f; a(callback) runs the commit callback.
open class g_2(@JvmField val a: Any?) {
    @JvmField
    var g = 0

    @JvmField
    var e: List<Any?>? = null

    @JvmField
    var f: List<Any?> = emptyList()

    fun a(callback: ListCommitCallback?) {
        callback?.run()
    }
}
