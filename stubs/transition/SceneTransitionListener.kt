package transition

// Stand-in for androidx.transition's TransitionListener in the shape the package-private
// notifications call it.
interface SceneTransitionListener {
    fun onStart(transition: SceneTransition)

    fun onEnd(transition: SceneTransition)

    fun onCancel(transition: SceneTransition)

    fun onPause()

    fun onResume()
}
