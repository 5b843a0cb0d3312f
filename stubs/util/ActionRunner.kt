package util

// Stand-in for a shrunk merged runnable made of a kind and its target; PostNavigationController
// registers one with the settings' registrar.
class ActionRunner(val kind: Int, val target: Any?)
