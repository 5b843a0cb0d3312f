package androidx.camera.core

// Stand-in for a shrunk CameraX use case step that PostNavigationController's kind 1 runs (n).
fun interface c_2 {
    fun n()
}
