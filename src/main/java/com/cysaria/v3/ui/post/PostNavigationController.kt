/*
 * Builds the fragment for each post stage when the shared fragment navigator asks for one. Each
 * stage type maps to one fragment class. Blocked and Progress fragments get no arguments. The five
 * editing stages receive the stage's postType and carId in a bundle under the same two keys, so
 * each of those fragments reads its post type and car from those keys.
 */
package com.cysaria.v3.ui.post

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cysaria.v3.ui.post.body.PostBodyFragment
import com.cysaria.v3.ui.post.error.PostBlockedFragment
import com.cysaria.v3.ui.post.feedback.PostFeedbackFragment
import com.cysaria.v3.ui.post.info.PostInfoFragment
import com.cysaria.v3.ui.post.progress.PostPublishProgressFragment
import com.cysaria.v3.ui.post.publish.PostPublishDetailsFragment
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment
import com.shedi.androidkit.navigation.FragmentNavigationItem
import com.shedi.androidkit.navigation.FragmentNavigator

internal class PostNavigationController(
    containerId: Int,
    fragmentManager: FragmentManager,
) : FragmentNavigator(containerId, fragmentManager) {

    override fun createFragment(item: FragmentNavigationItem): Fragment {
        // The cast throws ClassCastException for any navigation item that is not a PostStage. The
        // when is an expression with no else, so these branches cover every PostStage subtype.
        return when (item as PostStage) {
            is PostStage.Blocked -> PostBlockedFragment()
            is PostStage.Progress -> PostPublishProgressFragment()
            is PostStage.Body -> {
                // Arguments are set here, before the fragment is returned to the navigator. Keep
                // the key names identical across branches, since each editing fragment expects
                // "arg_postType" and "arg_carId".
                PostBodyFragment().apply {
                    arguments = bundleOf(
                        "arg_postType" to item.postType,
                        "arg_carId" to item.carId
                    )
                }
            }
            is PostStage.Info -> {
                PostInfoFragment().apply {
                    arguments = bundleOf(
                        "arg_postType" to item.postType,
                        "arg_carId" to item.carId
                    )
                }
            }
            is PostStage.Feedback -> {
                PostFeedbackFragment().apply {
                    arguments = bundleOf(
                        "arg_postType" to item.postType,
                        "arg_carId" to item.carId
                    )
                }
            }
            is PostStage.Targeting -> {
                PostTargetingFragment().apply {
                    arguments = bundleOf(
                        "arg_postType" to item.postType,
                        "arg_carId" to item.carId
                    )
                }
            }
            is PostStage.PublishDetails -> {
                PostPublishDetailsFragment().apply {
                    arguments = bundleOf(
                        "arg_postType" to item.postType,
                        "arg_carId" to item.carId
                    )
                }
            }
        }
    }
}
