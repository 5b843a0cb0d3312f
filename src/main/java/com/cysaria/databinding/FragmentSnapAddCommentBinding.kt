/*
 * Holds the comment screen's views, found once when bind casts the root to LinearLayout and looks
 * up each child with requireViewById. cvPhoto is typed as plain View, so any view class under
 * R.id.cvPhoto is accepted. ivPhoto, etComment and tvRemaining must match their parameter types or
 * fail with ClassCastException. buttonBar keeps the ViewButtonBarBinding built over the view under
 * R.id.buttonBar.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_snap_add_comment: the snap's photo, its comment and the characters left. */
class FragmentSnapAddCommentBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val cvPhoto: View,
    val ivPhoto: ImageView,
    val etComment: EditText,
    val tvRemaining: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSnapAddCommentBinding {
            val root = view as LinearLayout
            return FragmentSnapAddCommentBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.cvPhoto),
                root.requireViewById(R.id.ivPhoto),
                root.requireViewById(R.id.etComment),
                root.requireViewById(R.id.tvRemaining),
            )
        }
    }
}
