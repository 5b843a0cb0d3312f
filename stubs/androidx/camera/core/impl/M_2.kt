package androidx.camera.core.impl

import java.util.concurrent.atomic.AtomicBoolean

// Stand-in for CameraX's LiveDataObservable.LiveDataObserverAdapter (shrunk): whether it is active
// (b) and the observer it feeds (c, whose d is onNewData).
abstract class M_2 {
    @JvmField
    val b = AtomicBoolean(true)

    abstract val c: Observer

    fun interface Observer {
        fun d(value: Any?)
    }
}
