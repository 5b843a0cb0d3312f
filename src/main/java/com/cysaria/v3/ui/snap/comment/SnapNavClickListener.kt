package com.cysaria.v3.ui.snap.comment

import android.view.View

/**
 * Listener for navigation clicks in the snap view.
 * Handles the "Back" button and navigation through photos back/forward.
 */
class SnapNavClickListener(val fragment: SnapAddCommentFragment,
                           val action: Int
) : View.OnClickListener {

    /**
     * Defines the possible actions that this click listener can handle.
     * Any other value moves to the next photo.
     */
    object Action {
        /** Navigate to the previous photo in the snap view. */
        const val ACTION_MOVE_BACK: Int = 0
        /** Dispatch a back press to the hosting activity. */
        const val ACTION_HOME: Int = 1
    }

    /**
     * Handles click events based on the associated [action].
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // Any action other than 0 or 1 falls to the else branch and moves forward.
        when (action) {
            // If the fragment has no activity, the click does nothing.
            Action.ACTION_HOME -> {
                // Handle "Back" button click
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // The new index is computed from snapIndexState and written into savedStateHandle
            // under "savedState_snapIndex"; index 3 stores 2.
            Action.ACTION_MOVE_BACK -> {
                // Move to the previous photo
                fragment.activityViewModel.value.apply {
                    // Decrement snap index and save state
                    savedStateHandle["savedState_snapIndex"] = snapIndexState.value - 1
                }
            }
            else -> {
                // Move to the next photo
                fragment.activityViewModel.value.apply {
                    // Increment snap index and save state
                    savedStateHandle["savedState_snapIndex"] = snapIndexState.value + 1
                }
            }
        }
    }
}
