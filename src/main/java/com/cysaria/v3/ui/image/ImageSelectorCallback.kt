/*
 * Handles activity results for the image selector, with type deciding how the untyped result is
 * read. Type 0 reads a Boolean for loaded data, type 1 a Boolean for the taken picture, and any
 * other type a map of permission grants. Each branch writes into the fragment's view model
 * (selectionEvents, cameraState or toolbarStateSource) and may show a Snackbar on the fragment's
 * container. The permission branch also decides which media access state the toolbar shows.
 */
package com.cysaria.v3.ui.image

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.cysaria.R
import com.google.android.material.snackbar.Snackbar

class ImageSelectorCallback(val fragment: ImageSelectorFragment, val type: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (type) {
            TYPE_DATA_LOADED -> {
                // tryEmit pushes the value without suspending, which this non-suspending callback
                // requires.
                fragment.viewModel.selectionEvents.tryEmit(result as Boolean)
            }

            TYPE_TAKE_PICTURE -> {
                // The result must be a Boolean, or this cast throws ClassCastException.
                // cameraState is set before anything else; true then goes on to takePicture, while
                // false only shows an error message.
                result as Boolean
                fragment.viewModel.cameraState.value = result

                if (!result) {
                    Snackbar.make(fragment.binding.container, R.string.unknown_error, Snackbar.LENGTH_LONG).show()
                }

                if (result) {
                    fragment.takePicture()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                result as Map<String, Boolean>

                // The camera entry is handled only when the map contains it, so a request without
                // the camera permission leaves cameraState unchanged.
                result[Manifest.permission.CAMERA]?.let {
                    fragment.viewModel.cameraState.value = it

                    if (!it) {
                        Snackbar.make(fragment.binding.container, R.string.unknown_error, Snackbar.LENGTH_LONG).show()
                    }
                }

                // The user-selected access key is read only on API 34 and up; below that it counts
                // as not granted rather than null.
                val selectedImagesGranted = if (Build.VERSION.SDK_INT >= 34) {
                    result[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED]
                } else {
                    false
                }
                // On API 33 and up, full access means READ_MEDIA_IMAGES; below that it means
                // READ_EXTERNAL_STORAGE.
                val allImagesGranted = if (Build.VERSION.SDK_INT >= 33) {
                    result[Manifest.permission.READ_MEDIA_IMAGES]
                } else {
                    result[Manifest.permission.READ_EXTERNAL_STORAGE]
                }

                // If the map lacks a needed key, for example READ_MEDIA_IMAGES on API 34 when it
                // was not requested, the media state and the message are left as they were.
                if (selectedImagesGranted != null && allImagesGranted != null) {
                    val showProgress = selectedImagesGranted || allImagesGranted
                    val showSettingsAction = !showProgress
                    // Full access wins over partial access. On API 34, READ_MEDIA_IMAGES false
                    // with READ_MEDIA_VISUAL_USER_SELECTED true gives PartAccess stamped with the
                    // current time, and both false gives NoMediaAccess.
                    val newState = when {
                        allImagesGranted -> FullMediaAccess
                        selectedImagesGranted -> PartAccess(System.currentTimeMillis())
                        else -> NoMediaAccess
                    }
                    fragment.viewModel.toolbarStateSource.value = newState

                    // The Settings action is offered only when neither grant holds.
                    if (showSettingsAction) {
                        // -2 keeps the message shown until it is dismissed
                        Snackbar.make(fragment.binding.container, R.string.need_storage_permission, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.settings_screen, OpenSettingsClickListener())
                                .show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Values for type; any other value selects the permission-map branch.
         */
        private const val TYPE_DATA_LOADED = 0
        private const val TYPE_TAKE_PICTURE = 1
    }
}
