package W4

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

// Stand-in for Remote Config's real-time HTTP client (shrunk). There is no real-time backend here:
// a stream opened on a connection reads it to the end and stops.
class n_2(@JvmField val o: Metadata) {
    /** The retries left. */
    @JvmField
    var c = 0

    @Volatile
    private var inFlight = false

    /** The time after which a retry may be made. */
    var retryAfter: Date? = null
        private set

    /** The error the last connection ended with, given to g(); h() ends one without. */
    var lastError: FirebaseRemoteConfigException? = null
        private set

    fun i(flag: Boolean) {
        inFlight = flag
    }

    fun k(connection: HttpURLConnection) = Stream(connection)

    fun l(date: Date) {
        retryAfter = date
    }

    fun g(error: FirebaseRemoteConfigException) {
        lastError = error
    }

    fun h() {
        lastError = null
    }

    class Stream(private val connection: HttpURLConnection) {
        fun c() {
            connection.inputStream.use { it.readBytes() }
        }
    }

    companion object {
        @JvmStatic
        fun b(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        /** Whether a status code is worth retrying. */
        @JvmStatic
        fun d(code: Int) = code == 408 || code == 429 || code == 502 || code == 503 || code == 504

        @JvmStatic
        fun f(stream: InputStream?): String = stream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}
