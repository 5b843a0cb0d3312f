package W4

import android.content.SharedPreferences
import java.util.Date

// Stand-in for Remote Config's metadata client (shrunk): the fetch status kept in preferences a,
// under lock b; g() records a throttled fetch, f() a failed one, e() the real-time back-off.
class Metadata(@JvmField val a: SharedPreferences) {
    @JvmField
    val b = Any()

    fun g() = synchronized(b) { a.edit().putInt("last_fetch_status", 2).apply() }

    fun f() = synchronized(b) { a.edit().putInt("last_fetch_status", 1).apply() }

    fun e(retries: Int, backoffEnd: Date) = synchronized(b) {
        a.edit().putInt("num_failed_realtime_streams", retries)
            .putLong("realtime_backoff_end_time_in_millis", backoffEnd.time).apply()
    }
}
