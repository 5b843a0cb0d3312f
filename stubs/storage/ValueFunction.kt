package storage

// Stand-in for the datatransport event store's cursor and value function (shrunk).
interface ValueFunction {
    fun apply(o: Any?): Any?
}
