package shared

import android.os.Bundle

// Stand-in for the measurement SDK's event interceptor (shrunk).
interface EventInterceptor {
    fun interceptEvent(origin: String?, name: String?, params: Bundle?)
}
