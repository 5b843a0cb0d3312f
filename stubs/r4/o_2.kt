package r4

// Stand-in for Crashlytics' merged breadcrumb write (not served): the logger, the time since start,
// the breadcrumb and a kind.
class o_2(val logger: p_2.Logger, val elapsed: Long, val breadcrumb: String, val kind: Int) : Runnable {
    override fun run() {
        breadcrumbs.add(elapsed to breadcrumb)
    }

    companion object {
        // The breadcrumbs written so far, where a caller can read them.
        @JvmField
        val breadcrumbs = java.util.Collections.synchronizedList(ArrayList<Pair<Long, String>>())
    }
}
