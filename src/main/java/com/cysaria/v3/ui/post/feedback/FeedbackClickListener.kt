package com.cysaria.v3.ui.post.feedback

import android.view.View
import com.cysaria.R

/**
 * [action] 0 navigates back, 1 goes to the next stage,
 * any other value sets the feedback positivity from the clicked view's id.
 */
class FeedbackClickListener(
    private val fragment: PostFeedbackFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Registered back callbacks get the press before the activity's default handling.
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> fragment.publishViewModel.goToNextStage()
            else -> when (v!!.id) {
                R.id.pbFeedbackPositiveTrue -> fragment.viewModel.savedState["savedState_feedbackPositive"] = true
                R.id.pbFeedbackPositiveFalse -> fragment.viewModel.savedState["savedState_feedbackPositive"] = false
            }
        }
    }
}
