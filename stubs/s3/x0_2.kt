package s3

import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzbf
import com.google.android.gms.measurement.internal.zzje
import com.google.android.gms.measurement.internal.zzno

// Stand-in for a measurement worker (shrunk): its owner b, log c(), storage l(), utils m(), session
// source q(), the queued triggers I() and N() to send them, n()/r() thread and setup checks, and the
// event interceptor e.
abstract class x0_2(@JvmField val b: Any) {
    @JvmField
    var e: g2.g_2? = null

    abstract fun n()

    abstract fun r()

    abstract fun c(): Log

    abstract fun l(): Storage

    abstract fun m(): Utils

    abstract fun q(): x0_2

    abstract fun I(): MutableList<zzno>

    abstract fun N()

    /** Stored state: trigger cutoffs w(), consent x(), whether a session expired s(now), the session id n0. */
    abstract class Storage {
        abstract fun w(): Map<String, Any?>

        abstract fun x(): Consent

        abstract fun s(now: Long): Boolean

        @JvmField
        val n0 = SessionId()
    }

    fun interface Consent {
        fun i(type: zzje.zza): Boolean
    }

    class SessionId {
        @Volatile
        private var value = 0L

        fun a() = value

        fun set(id: Long) {
            value = id
        }
    }

    fun interface Utils {
        fun A(name: String?, params: android.os.Bundle?, origin: String, timestamp: Long, checkName: Boolean): zzbf
    }

    /** Where conditional properties go. */
    fun interface PropertyStore {
        fun u(property: zzae)
    }
}
