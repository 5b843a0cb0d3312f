package androidx.camera.core.impl

// Stand-in for a shrunk CameraX callback that takes one value (its type erased by the shrinker).
interface J_2 {
    fun h(value: Any?)
}
