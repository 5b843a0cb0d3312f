/*
 * Holds the info stage's views, found when bind casts the root to LinearLayout and looks up each
 * child with requireViewById. header must be a PostInfoHeaderView and recordTypesList a
 * RecyclerView, or the cast to the parameter type throws ClassCastException; a missing id throws
 * IllegalArgumentException. buttonBar is kept as the ViewButtonBarBinding built from the view
 * under R.id.buttonBar.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R
import com.cysaria.v3.ui.post.info.widget.PostInfoHeaderView

/** Binding of layout/fragment_post_info: the editor's stage for a car post's record type, mileage, price and date. */
class FragmentPostInfoBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val header: PostInfoHeaderView,
    val recordTypesList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostInfoBinding {
            val root = view as LinearLayout
            return FragmentPostInfoBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.header),
                root.requireViewById(R.id.recordTypesList),
            )
        }
    }
}
