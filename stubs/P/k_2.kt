package P

import B.a0_2

// Stand-in for CameraX's TextureViewImplementation (package-private in camera-view): the surface
// request h it answers.
class k_2(@JvmField var h: a0_2)
