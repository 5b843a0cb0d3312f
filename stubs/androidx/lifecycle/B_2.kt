package androidx.lifecycle

// Stand-in for a shrunk live data as CameraX's observable reaches it: i removes an observer.
fun interface B_2 {
    fun i(observer: Any?)
}
