package surfaces

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

// Stand-in for CameraX's merged surface-result lambda: once the camera is done with the surface,
// the surface and its texture are released.
class SurfaceReleaser(
    private val surface: Surface,
    private val kind: Int,
    private val texture: SurfaceTexture,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}
