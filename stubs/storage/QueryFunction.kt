package storage

// Stand-in for the datatransport event store's query function (shrunk): maps a database to a result.
interface QueryFunction {
    fun apply(o: Any?): Any?
}
