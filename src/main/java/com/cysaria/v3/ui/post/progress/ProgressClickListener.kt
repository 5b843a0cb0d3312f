/*
 * Handles both clicks from the publishing screen, choosing by the action code.
 */
package com.cysaria.v3.ui.post.progress

import android.view.View

class ProgressClickListener(val fragment: PostPublishProgressFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Code 0 acts like the back key. If the fragment has no activity, the click does
            // nothing.
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()

            else -> {
                val viewModel = fragment.viewModel
                viewModel.publishLogic.abort(viewModel.postType, viewModel.carId)
                viewModel.postPublishingState.value = false
            }
        }
    }
}
