package app.camera2

// Stand-in for CameraX's camera2 capture-callback wrapper (a private class of its session
// compat layer): holds the wrapped CameraCaptureSession.CaptureCallback.
class CaptureCallbackWrapper(val callback: Any?)
