// Stand-in for a Material progress-indicator animation (shrunk, no public name) as the merged
// animator listener reaches it: an animator that restarts its cycle.
package progress

import android.animation.Animator

class AnimationCycle(val animator: Animator) {
    var cycle = 0
        private set

    fun resetCycle() {
        cycle = 0
    }
}
