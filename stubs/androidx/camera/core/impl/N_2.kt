package androidx.camera.core.impl

// Stand-in for CameraX's LiveDataObservable.Result (shrunk): the value a.
class N_2(@JvmField val a: Any?)
