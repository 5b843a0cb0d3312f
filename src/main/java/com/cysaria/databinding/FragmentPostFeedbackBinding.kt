/*
 * Collects the feedback stage's views once, when bind casts the root to LinearLayout and looks up
 * each child by id. The view under R.id.buttonBar is wrapped by ViewButtonBarBinding.bind, so
 * buttonBar holds a binding rather than a view. Each lookup's type follows the constructor
 * parameter in the same position, so bind's argument order must match the constructor's.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_post_feedback: the editor's stage for the feedback on a company. */
class FragmentPostFeedbackBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val feedbackSwitch: SwitchCompat,
    val postFeedbackContentContainer: LinearLayout,
    val leftAction: Button,
    val rightAction: Button,
    val feedbackPositiveFlag: TextView,
    val feedbackNegativeFlag: TextView,
    val firstInput: EditText,
    val secondInput: EditText,
    val symbolsCounter: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostFeedbackBinding {
            val root = view as LinearLayout
            // Two properties differ from their ids: leftAction comes from
            // R.id.pbFeedbackPositiveFalse and rightAction from R.id.pbFeedbackPositiveTrue, so a
            // search by property name will not find them in the layout.
            return FragmentPostFeedbackBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.feedbackSwitch),
                root.requireViewById(R.id.postFeedbackContentContainer),
                root.requireViewById(R.id.pbFeedbackPositiveFalse),
                root.requireViewById(R.id.pbFeedbackPositiveTrue),
                root.requireViewById(R.id.feedbackPositiveFlag),
                root.requireViewById(R.id.feedbackNegativeFlag),
                root.requireViewById(R.id.firstInput),
                root.requireViewById(R.id.secondInput),
                root.requireViewById(R.id.symbolsCounter),
            )
        }
    }
}
