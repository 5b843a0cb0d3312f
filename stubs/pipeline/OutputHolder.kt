package pipeline

// Stand-in for CameraX's SurfaceProcessorNode as its release lambda reads it: the current output.
interface OutputHolder {
    val output: Any?
}
