package app.processing

import android.view.Surface
import java.util.concurrent.Executor

// Stand-in for CameraX's SurfaceOutput as the shrunk surface processors use it.
interface OutputSurface {
    fun getSurface(executor: Executor, listener: Any): Surface

    fun close()
}
