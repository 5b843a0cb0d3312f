package imagepicker

import androidx.activity.result.ActivityResultCallback

/** Receives the images the picker returns: the list of their file paths, empty when none. */
interface ImagePickCallback : ActivityResultCallback<Any?> {
    fun onImagesSelected(result: Any?)

    override fun onActivityResult(result: Any?) = onImagesSelected(result)
}
