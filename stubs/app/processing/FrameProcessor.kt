package app.processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import java.util.concurrent.Executor

// Stand-in for CameraX's DefaultSurfaceProcessor fields that its merged lambdas reach into.
interface FrameProcessor : SurfaceTexture.OnFrameAvailableListener {
    val executor: Executor
    val renderer: GlRenderer
    val outputSurfaces: MutableMap<OutputSurface, Surface>
    val handler: Handler
    var inputCount: Int
}
