/*
 * Builds the fragment for each snap-creation stage when the fragment navigator asks for one. Photo
 * picking uses the image selector, and the comment and album stages each get a fresh fragment.
 */
package com.cysaria.v3.ui.snap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cysaria.v3.ui.image.ImageSelectorFragment
import com.cysaria.v3.ui.snap.album.SnapPickAlbumFragment
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment
import com.shedi.androidkit.navigation.FragmentNavigationItem
import com.shedi.androidkit.navigation.FragmentNavigator

class SnapStageFragmentFactory(
    containerId: Int,
    fragmentManager: FragmentManager
) : FragmentNavigator(containerId, fragmentManager) {
    override fun createFragment(item: FragmentNavigationItem): Fragment {
        // The cast throws for any item that is not a SnapStage. The when has no else branch, so it
        // must cover every SnapStage subtype.
        return when (item as SnapStage) {
            is SnapStage.PickPhoto -> ImageSelectorFragment.newInstance(1, 640, 640, null, null)

            is SnapStage.AddComment -> SnapAddCommentFragment()
            is SnapStage.PickAlbum -> SnapPickAlbumFragment()
        }
    }
}
