package s3

// Stand-in for the measurement service client (shrunk): whether it is connected B(), its log c(),
// the remote service e; n() checks the thread, F() and E() run what waited for the connection.
abstract class P0_2 {
    @JvmField
    var e: D_2? = null

    abstract fun B(): Boolean

    abstract fun c(): Log

    abstract fun n()

    abstract fun F()

    abstract fun E()
}
