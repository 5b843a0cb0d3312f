package app.processing

import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

// Stand-in for CameraX's OpenGlRenderer state that the shrunk surface processors read.
interface GlRenderer {
    val initialized: AtomicBoolean
    val glThread: Thread
    val textureId: Int

    fun registerOutputSurface(surface: Surface)
}
