package V2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import java.util.concurrent.atomic.AtomicReference

// Stand-in for Play services' connection-error lifecycle helper (shrunk): whether it is started c,
// its fragment b and activity a(), the availability f, the pending failure d and the manager m;
// c/f/d/g replay the lifecycle stages.
abstract class m_2(@JvmField val b: Any, @JvmField val f: Availability, @JvmField val m: Manager) {
    @JvmField
    var c = false

    @JvmField
    val d = AtomicReference<Any?>()

    abstract fun a(): Activity

    open fun c(savedState: Bundle?) = Unit

    open fun f() {
        c = true
    }

    open fun d() = Unit

    open fun g() {
        c = false
    }

    /** Which failures have a resolution screen, and showing it. */
    interface Availability {
        fun a(errorCode: Int, activity: Activity, tag: String?): Intent?

        fun g(activity: Activity, fragment: g_2, errorCode: Int, callback: m_2)
    }

    /** The manager: its handler n, and h() to report a failure that is not resolved. */
    abstract class Manager(@JvmField val n: Handler) {
        abstract fun h(result: E_2.Result, clientId: Int)
    }
}
