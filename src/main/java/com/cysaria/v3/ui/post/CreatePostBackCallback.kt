package com.cysaria.v3.ui.post

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.cysaria.R

/**
 * Back in the post editor. Kind 0, enabled while a draft is kept, asks whether to keep the draft
 * before the editor closes; kind 1, enabled past the first stage, goes back one stage.
 */
class CreatePostBackCallback(private val activity: CreatePostActivity, private val kind: Int) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        val viewModel = ViewModelProvider(activity)[CreatePostViewModel::class.java]
        when (kind) {
            0 -> AlertDialog.Builder(activity)
                .setMessage(R.string.create_post_keep_draft)
                .setPositiveButton(R.string.create_post_keep_draft_yes) { _, _ -> activity.finish() }
                .setNegativeButton(R.string.create_post_keep_draft_no) { _, _ ->
                    viewModel.publishLogic.clearPost(Pair(viewModel.postType, viewModel.carId))
                    activity.finish()
                }
                .show()
            else -> viewModel.goToPreviousStage()
        }
    }
}
