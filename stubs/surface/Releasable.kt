package surface

// Stand-in for the release step of CameraX's SurfaceEdge as its node's release lambda calls it.
fun interface Releasable {
    fun release()
}
