/*
 * bind casts the root to FrameLayout and finds its RecyclerView under R.id.recyclerView. A root of
 * another class throws ClassCastException, and a missing id makes requireViewById throw
 * IllegalArgumentException.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/fragment_images: the image grid of one folder. */
class FragmentImagesBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentImagesBinding {
            val root = view as FrameLayout
            return FragmentImagesBinding(root, root.requireViewById(R.id.recyclerView))
        }
    }
}
