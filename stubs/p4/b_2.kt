package p4

import android.os.Bundle

// Stand-in for Crashlytics' analytics event receiver (not served): q takes a named event.
interface b_2 {
    fun q(name: String?, params: Bundle?)
}
