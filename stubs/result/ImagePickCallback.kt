package result

// Stand-in for a shrunk single-value callback (an ActivityResultCallback of a permission request).
interface ImagePickCallback {
    fun onImagePicked(result: Any?)
}
