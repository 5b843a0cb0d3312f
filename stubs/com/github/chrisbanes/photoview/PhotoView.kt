// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here): an image view that
// zooms with a pinch between 1x and 3x; [e] tells the current scale.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The zoom state. */
    inner class Attacher {
        var scale = 1f
            internal set

        /** The current scale, 1 when not zoomed. */
        fun d(): Float = scale
    }

    val e = Attacher()

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            e.scale = (e.scale * detector.scaleFactor).coerceIn(1f, 3f)
            scaleX = e.scale
            scaleY = e.scale
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress || super.onTouchEvent(event)
    }
}
