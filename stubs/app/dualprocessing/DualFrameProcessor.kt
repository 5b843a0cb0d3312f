/*
 * An interface, unlike CameraX's DualSurfaceProcessor class: it holds no state, and implementers
 * supply each member.
 */
package app.dualprocessing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.processing.GlRenderer
import app.processing.OutputSurface
import java.util.concurrent.Executor

// Stand-in for CameraX's DualSurfaceProcessor fields that its merged lambdas reach into.
interface DualFrameProcessor : SurfaceTexture.OnFrameAvailableListener {
    val executor: Executor
    val renderer: Renderer
    val outputSurfaces: MutableMap<OutputSurface, Surface>
    val handler: Handler
    var inputCount: Int
    var primaryTexture: SurfaceTexture?
    var secondaryTexture: SurfaceTexture?

    interface Renderer : GlRenderer {
        val primaryTextureId: Int
        val secondaryTextureId: Int
    }
}
