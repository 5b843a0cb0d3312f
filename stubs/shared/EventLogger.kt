package shared

import android.os.Bundle

// Stand-in for the measurement SDK's internal event logger (shrunk).
interface EventLogger {
    fun logEvent(origin: String, name: String, params: Bundle?, a: Boolean, b: Boolean, timestamp: Long)
}
