package scrolling

import androidx.recyclerview.widget.DefaultItemAnimator

/** Item animations of a list that refreshes itself: rows that only change are not cross-faded. */
class ScrollHelper : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
