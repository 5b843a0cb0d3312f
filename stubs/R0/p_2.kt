package R0

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

// Stand-in for DefaultItemAnimator's change-animation listener (shrunk): at the end it clears the
// listener, resets the view and tells the animator; kind 0 is the old view, 1 the new one.
class p_2(
    private val owner: s_2,
    private val change: q_2,
    private val animation: ViewPropertyAnimator,
    private val view: View,
    private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        animation.setListener(null)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        owner.changeFinished(if (kind == 0) change.a else change.b)
    }
}
