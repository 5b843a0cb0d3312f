/*
 * Routes clicks in the image selector by action. The click either commits the selection through
 * the view model, launches the storage permission request again, or goes back.
 */
package com.cysaria.v3.ui.image

import android.view.View

class ImageSelectorClickListener(val fragment: ImageSelectorFragment, val action: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // Any action other than 0 or 1 acts as back; if the fragment has no activity, the click
        // does nothing.
        when (action) {
            ACTION_COMMIT -> {
                val vm = fragment.viewModel
                vm.commitSelection()
            }

            ACTION_REQUEST_PERMISSIONS -> {
                val permissions = ImageSelectorFragment.storagePermissions
                fragment.permissionsLauncher.launch(permissions)
            }

            else -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    companion object {
        private const val ACTION_COMMIT = 0
        private const val ACTION_REQUEST_PERMISSIONS = 1
    }
}
