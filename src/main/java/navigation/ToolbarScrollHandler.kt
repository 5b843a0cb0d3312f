package navigation

import android.view.View

/**
 * Slides [view] up with the page as it scrolls, by at most [minTranslation] (a negative height),
 * and back down as it scrolls back.
 */
class ToolbarScrollHandler(private val view: View, private val minTranslation: Float) {

    /** [distance] is how far the page moved up since the last call. */
    fun update(distance: Float) {
        view.translationY = (view.translationY - distance).coerceIn(minTranslation, 0f)
    }

    fun translate(distance: Float) = update(distance)

    fun reset() {
        view.translationY = 0f
    }
}
