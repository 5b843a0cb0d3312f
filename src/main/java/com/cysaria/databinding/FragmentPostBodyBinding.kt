/*
 * Collects the body stage's views once, when bind runs on a LinearLayout root. Each child comes
 * from requireViewById, whose result type follows the constructor parameter in that position, so
 * the argument order in bind must match the constructor's. buttonBar is the one nested binding:
 * the view under R.id.buttonBar is wrapped by ViewButtonBarBinding.bind, and only that binding is
 * kept.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R
import com.cysaria.v3.ui.post.widget.InputFormatToolbar

/** Binding of layout/fragment_post_body: the editor's first stage, title, text with its formatting toolbar, and images. */
class FragmentPostBodyBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val titleEdit: EditText,
    val bodyEdit: EditText,
    val formatToolbar: InputFormatToolbar,
    val imageList: RecyclerView,
    val attachButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** editText is the same view as bodyEdit. */
    val editText: EditText get() = bodyEdit

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostBodyBinding {
            val root = view as LinearLayout
            // A missing id throws IllegalArgumentException from requireViewById, so an incomplete
            // layout fails at bind time.
            return FragmentPostBodyBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.titleEdit),
                root.requireViewById(R.id.bodyEdit),
                root.requireViewById(R.id.formatToolbar),
                root.requireViewById(R.id.imageList),
                root.requireViewById(R.id.attachButton),
            )
        }
    }
}
