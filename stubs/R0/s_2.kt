package R0

// Stand-in for RecyclerView's DefaultItemAnimator (shrunk, fields private): running change
// animations r, change duration f, pending change batches n.
open class s_2 {
    @JvmField
    val r = ArrayList<Any?>()

    @JvmField
    var f = 250L

    @JvmField
    val n = ArrayList<Any?>()

    /** Called when one change animation has ended. */
    open fun changeFinished(holder: q_2.Holder?) {
        r.remove(holder)
    }
}
