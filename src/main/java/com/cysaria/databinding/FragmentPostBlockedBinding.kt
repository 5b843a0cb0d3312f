/*
 * Only two views are held, the LinearLayout root and its ScreenToolbar, and no button bar is
 * bound. bind casts the root and finds the toolbar with requireViewById, which throws
 * IllegalArgumentException when R.id.toolbar is missing.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_post_blocked: the editor's stage for a blocked car. */
class FragmentPostBlockedBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostBlockedBinding {
            val root = view as LinearLayout
            return FragmentPostBlockedBinding(
                root,
                root.requireViewById(R.id.toolbar),
            )
        }
    }
}
