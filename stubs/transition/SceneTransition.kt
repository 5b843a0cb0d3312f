package transition

// Stand-in for androidx.transition's Transition as its animator listener reaches it; end() is not
// public there.
interface SceneTransition {
    fun finishAnimation()
}
