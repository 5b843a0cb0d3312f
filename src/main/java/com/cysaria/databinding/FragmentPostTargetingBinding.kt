/*
 * Holds the targeting stage's views, found once when bind casts the root to LinearLayout and looks
 * up each child by id. textInput is the EditText under R.id.textInput and symbolsLeft is the
 * TextView under R.id.symbolsLeft, while buttonBar is the ViewButtonBarBinding built over the view
 * under R.id.buttonBar. A missing id throws IllegalArgumentException from requireViewById, and a
 * view of another class fails the cast with ClassCastException.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_post_targeting: the editor's stage for the targeting of a business post. */
class FragmentPostTargetingBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val textInput: EditText,
    val symbolsLeft: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** targetingInput is the same view as textInput. */
    val targetingInput: EditText get() = textInput

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostTargetingBinding {
            val root = view as LinearLayout
            return FragmentPostTargetingBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.textInput),
                root.requireViewById(R.id.symbolsLeft),
            )
        }
    }
}
