/*
 * Click handler for the post info screen that goes back or advances post creation, depending on
 * its action code.
 */
package com.cysaria.v3.ui.post.info

import android.view.View

class PostInfoClickListener(
    val fragment: PostInfoFragment,
    val action: Int): View.OnClickListener
{
    override fun onClick(v: View) {
        when(action)
        {
            // Back navigation goes through the activity's dispatcher and is skipped if the
            // fragment has no activity.
            0 ->
            {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else ->
            {
                fragment.createPostViewModel.goToNextStage()
            }
        }
    }

}
