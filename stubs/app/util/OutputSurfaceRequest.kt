package app.util

import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor

// Stand-in for CameraX's SurfaceRequest as the shrunk surface processors use it.
interface OutputSurfaceRequest {
    val resolution: Size
    val isPrimary: Boolean

    fun addCancellationListener(executor: Executor, listener: Any)

    fun provideSurface(surface: Surface, executor: Executor, listener: Any)
}
