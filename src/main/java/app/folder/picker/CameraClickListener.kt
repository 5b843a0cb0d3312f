package app.folder.picker

/** Told when the camera tile of the folder grid is tapped. */
interface CameraClickListener {
    fun onCameraClick()
}
