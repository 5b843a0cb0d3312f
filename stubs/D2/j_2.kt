package D2

import com.google.android.datatransport.Priority

// Stand-in for datatransport's TransportContext (shrunk): a backend name and the priority c its
// events go at; b(p) is the same context at another priority.
class j_2(@JvmField val a: String, @JvmField val c: Priority) {
    fun b(priority: Priority) = j_2(a, priority)
}
