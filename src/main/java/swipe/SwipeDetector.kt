package swipe

import android.content.Context
import android.view.ViewConfiguration
import com.cysaria.gallery.gesture.SwipeDirection

/**
 * The state of finding a gesture's direction: where it started, whether the direction is known,
 * and the slop it must pass first. [onDirectionDetected] is told the direction once per gesture.
 */
class SwipeDetector(context: Context, val onDirectionDetected: (SwipeDirection) -> Unit) {
    var startX = 0f
    var startY = 0f
    var isDetected = false
    val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
}
