package K

import androidx.camera.core.processing.util.GLUtils.InputFormat

// Stand-in for CameraX's default surface processor (shrunk): its renderer a.
class d_2(@JvmField val a: Renderer) {
    /** The renderer: initialised flag a, GL thread c, input format l, and k() to switch to m. */
    abstract class Renderer {
        @JvmField
        var a = false

        @JvmField
        var c: Thread? = null

        @JvmField
        var l: InputFormat = InputFormat.DEFAULT

        @JvmField
        var m: InputFormat = InputFormat.DEFAULT

        abstract fun k(format: InputFormat)
    }
}
