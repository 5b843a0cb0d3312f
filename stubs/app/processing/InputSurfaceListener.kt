package app.processing

import android.graphics.SurfaceTexture
import android.view.Surface
import app.util.OutputSurfaceRequest

// Stand-in for DefaultSurfaceProcessor's surface-result lambda: when the camera lets go of the
// input surface, the texture and the surface are released.
class InputSurfaceListener(
    val processor: FrameProcessor,
    val request: OutputSurfaceRequest,
    val texture: SurfaceTexture,
    val surface: Surface,
) {
    fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
