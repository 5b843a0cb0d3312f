/*
 * A touch listener that follows a vertical drag from ACTION_DOWN and moves swipeView with it; on
 * release or cancel the view is animated out of sight or back to rest, depending on how far it
 * went. The tracking flag ties MOVE and UP to a DOWN seen before.
 */
package swipe

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Drags [swipeView] up or down with the finger. Let go past a quarter of its height, it slides out
 * and [onDismiss] runs; let go before, it slides back. [onSwipeViewMove] is told each translation
 * and the view's height.
 */
class SwipeToDismissHandler(
    private val swipeView: View,
    private val onDismiss: () -> Unit,
    private val onSwipeViewMove: (translation: Float, height: Int) -> Unit,
) : View.OnTouchListener {
    private var startY = 0f
    private var tracking = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                tracking = true
            }
            // The translation is measured from where the finger went down, in the touched view's
            // coordinates.
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val translation = event.y - startY
                swipeView.translationY = translation
                onSwipeViewMove(translation, swipeView.height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (tracking) {
                tracking = false
                val translation = swipeView.translationY
                // The threshold is a quarter of the height: a 400 px view is dismissed past 100 px
                // either way.
                if (abs(translation) > swipeView.height / 4f) {
                    // Sliding a full height in the drag's direction moves the view out of sight.
                    val target = if (translation > 0) swipeView.height.toFloat() else -swipeView.height.toFloat()
                    swipeView.animate().translationY(target).setDuration(200)
                        .setUpdateListener { onSwipeViewMove(swipeView.translationY, swipeView.height) }
                        .withEndAction { onDismiss() }
                        .start()
                } else {
                    swipeView.animate().translationY(0f).setDuration(200)
                        .setUpdateListener { onSwipeViewMove(swipeView.translationY, swipeView.height) }
                        .start()
                }
            }
        }
        // Returning true consumes every event, so this listener gets the whole gesture from its
        // DOWN onward.
        return true
    }
}
