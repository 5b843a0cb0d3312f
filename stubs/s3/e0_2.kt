package s3

import com.google.android.gms.internal.measurement.S_2

// Stand-in for the measurement scion (shrunk): whether it is enabled j(), its property store r(),
// session-id sender u, log o and worker Z; g/i/h check a part is set up.
abstract class e0_2 {
    abstract fun j(): Boolean

    abstract fun r(): x0_2.PropertyStore

    abstract val u: SessionSender

    abstract val o: Log

    abstract val Z: x0_2

    fun interface SessionSender {
        fun I(listener: S_2, sessionId: Long)
    }

    companion object {
        @JvmStatic
        fun g(part: Any?) {
            checkNotNull(part) { "Component not created" }
        }

        @JvmStatic
        fun i(part: Any?) = g(part)

        @JvmStatic
        fun h(part: Any?) = g(part)
    }
}
