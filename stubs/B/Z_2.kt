package B

// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener (shrunk).
fun interface Z_2 {
    fun b(info: k_2)
}
