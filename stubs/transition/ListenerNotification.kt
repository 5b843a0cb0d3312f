package transition

// Stand-in for androidx.transition's package-private Transition.TransitionNotification.
interface ListenerNotification {
    fun notifyListener(manager: SceneTransitionListener, task: SceneTransition, fromBackground: Boolean)
}
