package legacy

import android.hardware.camera2.CameraCaptureSession
import java.util.concurrent.Executor

// Stand-in for CameraX's package-private CameraCaptureSessionCompatBaseImpl: the wrapped session
// and the executor its callbacks run on.
class CaptureSessionWrapper(val session: CameraCaptureSession, val executor: Executor)
