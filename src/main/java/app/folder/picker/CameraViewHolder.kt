/*
 * Shows a live back-camera preview as a list item. bind sets the click callback and passes the
 * item's enabled flag to updatePermissionState, which the adapter also calls directly for partial
 * updates. updatePermissionState compares the flag with the real CAMERA permission, then waits for
 * the camera provider and, on the main thread, swaps the preview bound to the host lifecycle.
 */
package app.folder.picker

import android.Manifest
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import android.view.View
import logging.Logger
import com.cysaria.v3.ui.image.model.FolderListItem

class CameraViewHolder(view: View, val callback: CameraClickListener?) :
	BaseItemViewHolder(view) {

	val previewView: PreviewView = view.findViewById(R.id.preview)

	/**
	 * Preview bound by the last call; it is unbound before each rebind so repeated calls don't
	 * stack previews, and it is null while disabled.
	 */
	private var boundPreview: Preview? = null

	override fun bind(item: FolderListItem) {
		updatePermissionState((item as FolderListItem.CameraItem).isEnabled)
		itemView.setOnClickListener {
			callback?.onCameraClick()
		}
	}

	fun updatePermissionState(isEnabled: Boolean) {
		val isGranted = ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

		// Report when the item's state does not match the actual permission
		if (isEnabled != isGranted) {
			Logger.logger.d(
				IllegalStateException("Expected wrong camera permission state. Expected: $isEnabled, but was $isGranted")
			)
		}
		val cameraProviderFuture = ProcessCameraProvider.getInstance(itemView.context)
		// Runs on the main executor, as CameraX binding must happen on the main thread.
		cameraProviderFuture.addListener({
			try {
				val cameraPreview = Preview.Builder().build().apply {
					setSurfaceProvider(previewView.surfaceProvider)
				}

				val cameraProvider = cameraProviderFuture.get()
				boundPreview?.let { cameraProvider.unbind(it) }
				boundPreview = null
				if (isEnabled) {
					// Needs the item's context to be a LifecycleOwner; otherwise the cast throws
					// and the catch below only logs it.
					cameraProvider.bindToLifecycle(
						itemView.context as LifecycleOwner,
						CameraSelector.DEFAULT_BACK_CAMERA,
						cameraPreview
					)
					boundPreview = cameraPreview
				} else {
					cameraProvider.bindToLifecycle(
						itemView.context as LifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA
					)
				}
			} catch (e: Exception) {
				Logger.logger.d(e)
			}
		}, ContextCompat.getMainExecutor(itemView.context))
	}
}
