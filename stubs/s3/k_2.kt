package s3

// Stand-in for the measurement delayed runnable (shrunk): its scheduled time c, and c() to run it.
abstract class k_2 {
    @JvmField
    var c = 0L

    abstract fun c()
}
