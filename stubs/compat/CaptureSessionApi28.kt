package compat

import android.hardware.camera2.CameraCaptureSession

// Stand-in for CameraX's package-private CameraCaptureSessionCompatApi28Impl: the wrapped session.
class CaptureSessionApi28(val session: CameraCaptureSession, val params: Any?)
