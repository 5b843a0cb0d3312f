package B

// Stand-in for CameraX's SurfaceRequest.TransformationInfo (shrunk): d tells whether the camera
// has a transform applied by the sensor.
class k_2(@JvmField val d: Boolean)
