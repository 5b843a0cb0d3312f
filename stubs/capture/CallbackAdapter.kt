// Stand-in for CameraX's package-private camera2 capture-callback adapter and container (the merged
// code of SdkUtils names them from outside their package): only what SdkUtils calls.
package capture

import androidx.camera.core.impl.CameraCaptureCallback

class CallbackAdapter(val cameraCaptureCallback: CameraCaptureCallback?)

class CallbackContainer(val callback: Any?) : CameraCaptureCallback()
