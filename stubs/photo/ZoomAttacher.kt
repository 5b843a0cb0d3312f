package photo

import android.graphics.Matrix
import android.view.View

// Stand-in for PhotoView's PhotoViewAttacher (not served) as its scale gesture callback reads it.
interface ZoomAttacher {
    val maxScale: Float
    val minScale: Float
    val scaleMatrix: Matrix
    val longClickListener: View.OnLongClickListener?
    /** The image view the attacher zooms. */
    val anchor: View

    fun currentScale(): Float

    fun applyMatrix()
}
