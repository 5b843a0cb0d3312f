package T2

import java.util.concurrent.ScheduledExecutorService

// Stand-in for a Play services messenger connection (shrunk): state a (2 = connected), the
// messenger c, the owner f whose c is its executor; a(reason) fails the connection.
class j_2(@JvmField val f: Owner) {
    @JvmField
    var a = 0

    @JvmField
    var c: Any? = null

    var failure: String? = null
        private set

    fun a(reason: String?) {
        a = 0
        failure = reason
    }

    class Owner(@JvmField val c: ScheduledExecutorService)
}
