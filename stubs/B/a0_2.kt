package B

import android.view.Surface
import java.util.concurrent.Executor

// Stand-in for CameraX's SurfaceRequest (shrunk): the requested dynamic range c; a() provides the
// surface and tells the callback on the executor that it is in use.
open class a0_2(@JvmField val c: DynamicRange) {
    fun a(surface: Surface, executor: Executor, callback: C.d_2) {
        executor.execute { callback.accept(surface) }
    }

    /** The dynamic range of the request; a() tells whether it is a 10-bit HDR one. */
    class DynamicRange(private val tenBitHdr: Boolean) {
        fun a() = tenBitHdr
    }
}
