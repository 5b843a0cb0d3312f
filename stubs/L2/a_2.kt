package L2

// Stand-in for datatransport's SynchronizationGuard.CriticalSection (shrunk): g() runs the section.
fun interface a_2 {
    fun g(): Any?
}
