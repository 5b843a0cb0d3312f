package androidx.concurrent.futures

import java.util.concurrent.Future

// Stand-in for a shrunk concurrent-futures helper: f(future) waits for the value through interrupts.
object g_2 {
    @JvmStatic
    fun f(future: Future<*>): Any? = F.i_2.b(future)
}
