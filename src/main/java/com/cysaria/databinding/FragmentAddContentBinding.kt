/*
 * The layout's root is the RecyclerView itself, so bind casts the given view once and passes it
 * twice, making getRoot() and recyclerView the same object. A view of any other class fails with
 * ClassCastException.
 */
package com.cysaria.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/fragment_add_content: the list of things to add. */
class FragmentAddContentBinding private constructor(
    private val rootView: RecyclerView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentAddContentBinding = FragmentAddContentBinding(view as RecyclerView, view)
    }
}
