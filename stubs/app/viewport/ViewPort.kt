package app.viewport

// Stand-in for CameraX's ResolutionSelector as SharedUtils.mergeOption merges it: two strategies
// and a mode, where 0 counts as unset.
class ViewPort(val first: Any?, val second: Any?, val rotation: Int)
