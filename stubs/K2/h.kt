package K2

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

// Stand-in for datatransport's SQLiteEventStore (shrunk), holding its events in memory: g() reads
// up to a limit of one context's events, h() counts dropped events, a() is the database.
class h(private val database: SQLiteDatabase, @JvmField val e: Config) {
    private val events = mutableListOf<b_2>()

    /** How many events one read may give (b). */
    class Config(@JvmField val b: Int)

    val dropped = mutableMapOf<Pair<String, LogEventDropped.Reason>, Long>()

    fun a(): SQLiteDatabase = database

    fun add(event: b_2) = synchronized(events) { events += event }

    fun g(db: SQLiteDatabase, context: D2.j_2, limit: Int): MutableList<b_2> = synchronized(events) {
        events.filter { it.b.a == context.a && it.b.c == context.c }.take(limit).toMutableList()
    }

    fun h(count: Long, reason: LogEventDropped.Reason, key: String) {
        synchronized(dropped) { dropped.merge(key to reason, count, Long::plus) }
    }

    companion object {
        /** The ids as an SQL list, e.g. "(3,7,9)". */
        @JvmStatic
        fun j(ids: Iterable<Long?>) = ids.joinToString(",", "(", ")")
    }
}
