package surface

// Stand-in for a shrunk CameraX resource closed by a posted runnable.
fun interface ManagedResource {
    fun close()
}
