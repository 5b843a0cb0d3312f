/*
 * Routes a publish-screen button click: kind 0 triggers a back press, any other kind publishes the
 * post.
 */
package com.cysaria.v3.ui.post.publish

import android.view.View

class PublishActionClickListener(
    private val fragment: PostPublishDetailsFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Does nothing while the fragment has no activity.
            0 -> fragment.activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
            else -> {
                fragment.activityViewModelDelegate.value.publishPost()
            }
        }
    }
}
