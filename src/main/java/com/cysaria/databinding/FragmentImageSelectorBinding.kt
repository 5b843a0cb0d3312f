/*
 * Keeps typed references to this screen's views, found once when bind runs. inflate creates the
 * layout from R.layout.fragment_image_selector and hands the result to bind, so both entry points
 * share the same lookups. bind casts the root to CoordinatorLayout and finds each child with
 * requireViewById, whose return type comes from the matching constructor parameter.
 */
package com.cysaria.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/**
 * Binding of layout/fragment_image_selector: the toolbar, the partial-access bar, the container of
 * the folder and image screens, the strip of chosen images and the commit button.
 */
class FragmentImageSelectorBinding private constructor(
    private val rootView: CoordinatorLayout,
    val toolbar: Toolbar,
    val partialAccessBar: View,
    val manageAccessButton: Button,
    val container: FrameLayout,
    val selectedList: RecyclerView,
    val commitButton: Button,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageSelectorBinding =
            bind(inflater.inflate(R.layout.fragment_image_selector, parent, attachToParent))

        /**
         * A missing id makes requireViewById throw IllegalArgumentException, and a view of another
         * class fails the cast to its parameter type, so a layout mismatch surfaces here rather
         * than later.
         */
        @JvmStatic
        fun bind(view: View): FragmentImageSelectorBinding {
            val root = view as CoordinatorLayout
            return FragmentImageSelectorBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.partialAccessBar),
                root.requireViewById(R.id.manageAccessButton),
                root.requireViewById(R.id.container),
                root.requireViewById(R.id.selectedList),
                root.requireViewById(R.id.commitButton),
            )
        }
    }
}
