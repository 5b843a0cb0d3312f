package app.camera2

// Stand-in for CameraX's camera2 device state-callback wrapper (a private class of its device
// compat layer): holds the wrapped CameraDevice.StateCallback.
class StateCallbackWrapper(val callback: Any?)
