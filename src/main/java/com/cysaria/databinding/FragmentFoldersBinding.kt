/*
 * The root RecyclerView is the only view held, so bind does no id lookups and only casts; a view
 * of another class throws ClassCastException.
 */
package com.cysaria.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/fragment_folders: the folder grid. */
class FragmentFoldersBinding private constructor(private val rootView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentFoldersBinding = FragmentFoldersBinding(view as RecyclerView)
    }
}
