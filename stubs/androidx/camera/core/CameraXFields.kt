package androidx.camera.core

import java.util.concurrent.Executor

// Stand-in accessor under the shrunk name for CameraX's private camera executor.
val CameraX.d: Executor
    get() = CameraX::class.java.getDeclaredField("mCameraExecutor").also { it.isAccessible = true }.get(this) as Executor
