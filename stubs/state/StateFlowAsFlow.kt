package state

// Stand-in for a shrunk four-value holder as the merged lambdas read it (for example the shared
// preferences, key, separator and queue of a persisted queue).
class StateFlowAsFlow(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?)
