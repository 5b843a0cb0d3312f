package flush

// Stand-in for a shrunk component that flushes once a flush is requested.
interface Flusher {
    var flushRequested: Boolean

    fun flush()
}
