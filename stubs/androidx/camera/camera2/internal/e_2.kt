package androidx.camera.camera2.internal

// Stand-in for a shrunk camera2 step run by a posted runnable.
fun interface e_2 {
    fun a()
}
