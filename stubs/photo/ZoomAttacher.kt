package photo

import android.graphics.Matrix

// Stand-in for PhotoView's PhotoViewAttacher (not served) as its scale gesture callback reads it.
interface ZoomAttacher {
    val maxScale: Float
    val minScale: Float
    val scaleMatrix: Matrix

    fun currentScale(): Float

    fun applyMatrix()
}
