package androidx.camera.core.impl

// Stand-in for a shrunk DeferrableSurface subclass of the capture session: b() closes it.
abstract class C_2 : DeferrableSurface() {
    abstract fun b()
}
