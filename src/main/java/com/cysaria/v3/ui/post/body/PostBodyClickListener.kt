/*
 * Handles clicks on the post-body screen, choosing the action by the mode fixed at construction: 0
 * opens the image picker, 1 goes back, and any other value moves the activity's view model to its
 * next stage.
 */
package com.cysaria.v3.ui.post.body

import com.cysaria.R
import android.view.View
import android.widget.Toast
import com.cysaria.v3.ui.image.ImageRequest
import com.cysaria.v3.ui.post.CreatePostViewModel

class PostBodyClickListener(
    val fragment: PostBodyFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A post holds at most 30 images; only the remaining slots may be picked.
                val remainingSlots = 30 - fragment.imageAttachmentsAdapter.attachmentCount()
                if (remainingSlots <= 0) {
                    Toast.makeText(fragment.context, R.string.posts_too_many_images, Toast.LENGTH_SHORT).show()
                    return
                }
                // The picker is capped at the free slots: with 27 images attached, at most 3 can
                // be chosen.
                val request = ImageRequest(remainingSlots, fragment.getString(R.string.posts_pick_images_title))
                fragment.imagePickerLauncher.launch(request)
            }
            1 -> {
                // If the fragment has no activity, the click does nothing.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                fragment.activityViewModel.value.goToNextStage()
            }
        }
    }
}
