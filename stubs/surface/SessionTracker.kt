package surface

// Stand-in for a shrunk CameraX session state: marked released, then dispatched.
interface SessionTracker {
    var released: Boolean

    fun dispatch()
}
