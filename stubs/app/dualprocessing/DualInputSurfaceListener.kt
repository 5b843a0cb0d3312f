package app.dualprocessing

import android.graphics.SurfaceTexture
import android.view.Surface

// Stand-in for DualSurfaceProcessor's surface-result lambda: the texture and surface are released.
class DualInputSurfaceListener(val processor: DualFrameProcessor, val texture: SurfaceTexture, val surface: Surface) {
    fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
