package androidx.camera.camera2.internal

// Stand-in for CameraX's CaptureSession (shrunk, fields private) as its merged callbacks reach in:
// the session lock a, the opener d, the state i; a() and n() as the sync session steps call them.
abstract class m_2 {
    @JvmField
    val a = Any()

    abstract val d: Opener

    abstract val i: Enum<*>

    abstract fun d()

    abstract fun a()

    abstract fun n(): Any?

    interface Opener {
        fun u()
    }
}
