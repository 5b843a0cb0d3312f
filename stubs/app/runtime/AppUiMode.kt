package app.runtime

import com.google.android.datatransport.Priority

// Stand-in for the datatransport runtime's TransportContext (shrunk): a backend name with the
// priority its events are sent at.
class AppUiMode(val backendName: String, val priority: Priority) {
    fun withPriority(priority: Priority) = AppUiMode(backendName, priority)
}
