package app.util

// Stand-in for CameraX's Preview.SurfaceProvider in the shape of the shrunk surface requests.
interface SurfaceRequestHandler {
    fun onSurfaceRequested(request: OutputSurfaceRequest)
}
