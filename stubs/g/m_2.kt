package g

import com.google.android.gms.measurement.internal.zzo

// Stand-in for a shrunk measurement helper: j(scion) gives the service that builds app metadata
// G() and runs tasks v().
object m_2 {
    @JvmStatic
    fun j(scion: Any?): Service = scion as Service

    interface Service {
        fun G(checked: Boolean): zzo

        fun v(task: Runnable)
    }
}
