package app.gl

import java.util.concurrent.atomic.AtomicBoolean

// Stand-in for CameraX's GL checks: the renderer's state and the calling thread.
object GlChecks {
    @JvmStatic
    fun checkInitialized(initialized: AtomicBoolean, expected: Boolean) {
        check(initialized.get() == expected) {
            if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized"
        }
    }

    @JvmStatic
    fun checkGlThread(glThread: Thread) {
        check(Thread.currentThread() === glThread) { "Method call must be called on the GL thread." }
    }
}
