package F

// Stand-in for CameraX's chained future (shrunk): c is told the outcome of the chain, m is the input
// future while it runs.
abstract class b_2 : d4.b_2 {
    @JvmField
    var c: Sink? = null

    @JvmField
    var m: d4.b_2? = null

    interface Sink {
        fun b(value: Any?)

        fun d(cause: Throwable?)
    }
}
