package com.cysaria.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/view_button_bar: the bar under a stage of the post editor with its main button. */
class ViewButtonBarBinding private constructor(
    private val rootView: FrameLayout,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** nextButton is the same view as button. */
    val nextButton: Button get() = button

    /** acceptButton is the same view as button. */
    val acceptButton: Button get() = button

    companion object {
        @JvmStatic
        fun bind(view: View): ViewButtonBarBinding {
            val root = view as FrameLayout
            return ViewButtonBarBinding(
                root,
                root.requireViewById(R.id.button),
            )
        }
    }
}
