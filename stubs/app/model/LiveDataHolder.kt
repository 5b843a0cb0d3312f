package app.model

// Stand-in for CameraX's LiveDataObservable: holds the live data it observes.
interface LiveDataHolder {
    val liveData: Any
}
