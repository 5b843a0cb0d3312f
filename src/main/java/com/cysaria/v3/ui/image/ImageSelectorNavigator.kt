/*
 * Builds the fragment to show for each image selector destination, passing a folder's path, name
 * and multi-select flag on to the images screen.
 */
package com.cysaria.v3.ui.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cysaria.v3.ui.image.fragment.FoldersFragment
import com.cysaria.v3.ui.image.fragment.ImagesFragment
import com.shedi.androidkit.navigation.FragmentNavigationItem
import com.shedi.androidkit.navigation.FragmentNavigator

class ImageSelectorNavigator(containerId: Int, fragmentManager: FragmentManager)
    : FragmentNavigator(containerId, fragmentManager) {
    override fun createFragment(item: FragmentNavigationItem): Fragment {
        // Only ImageSelectorNavItem values are accepted, and other items make this cast throw
        // ClassCastException. The when covers every subtype of the sealed class, so a new
        // destination must be added here before the code compiles.
        item as ImageSelectorNavItem
        val fragment = when (item) {
            ImageSelectorNavItem.Folders -> FoldersFragment()
            is ImageSelectorNavItem.Images -> ImagesFragment.newInstance(item.folderPath, item.folderName, item.isMultiSelect)
        }
        return fragment
    }
}
