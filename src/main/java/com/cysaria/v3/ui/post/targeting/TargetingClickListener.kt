/*
 * Handles clicks on the targeting screen's buttons. Action 0 goes back through the activity's back
 * dispatcher. Any other action advances the shared post flow if the targeting input has text.
 * Otherwise it shows a cancelable dialog built from the targeting_empty strings, with the fragment
 * as its target.
 */
package com.cysaria.v3.ui.post.targeting

import com.cysaria.R
import android.view.View

import com.cysaria.v3.ui.post.CreatePostViewModel

import alerts.AlertDialogBuilder as DialogBuilder

class TargetingClickListener(
    val fragment: PostTargetingFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // If the fragment has no activity, the safe calls make the click do nothing.
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            else -> {
                // Length counts raw characters, so input made only of spaces still counts as
                // filled and advances the flow.
                if (fragment.binding.targetingInput.length() > 0) {
                    val viewModel = fragment.activityViewModel
                    viewModel.goToNextStage()
                } else {
                    val context = fragment.requireContext()
                    val builder = DialogBuilder(context)
                    builder.args.putString("PARAM_TITLE", context.getString(R.string.targeting_empty_title))
                    builder.args.putString("PARAM_MESSAGE", context.getString(R.string.targeting_empty_message))
                    builder.args.putString("PARAM_POSITIVE_BUTTON_TEXT", context.getString(R.string.targeting_empty_continue))
                    builder.args.putString("PARAM_NEGATIVE_BUTTON_TEXT", context.getString(R.string.targeting_empty_back))
                    builder.args.putInt("PARAM_REQUEST_CODE", 5)
                    builder.targetFragment = fragment
                    builder.args.putBoolean("PARAM_CANCELABLE", true)
                    // The tag "targeting_empty" identifies this dialog in the parent fragment
                    // manager.
                    builder.build().show(fragment.parentFragmentManager, "targeting_empty")
                }
            }
        }
    }
}
