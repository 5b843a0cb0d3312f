/*
 * Shows a horizontal row of formatting and attachment buttons and edits the text of an attached
 * EditText. The constructor inflates the layout and hands every ImageButton directly inside the
 * two button groups to one shared ToolbarClickListener. The companion helpers read the EditText
 * selection and clamp negative bounds to 0. They order the bounds with minOf/maxOf so a backward
 * selection works, then rewrite that range. The owner must assign editText, because clicks do
 * nothing while it is null.
 */
package com.cysaria.v3.ui.post.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.cysaria.v3.R

class InputFormatToolbar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Edit target for every button. While it is null, the click listener returns without changing
     * anything.
     */
    var editText: EditText? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.widget_input_format, this)
        val clickListener = ToolbarClickListener(this)
        val tagsLayout: ViewGroup = this.findViewById(R.id.layoutTags)
        // Only direct children are scanned, so an ImageButton nested one level deeper in another
        // group gets no listener.
        var childCount = tagsLayout.childCount
        for (i in 0 until childCount) {
            val child = tagsLayout.getChildAt(i)
            if (child is ImageButton) {
                child.setOnClickListener(clickListener)
            }
        }
        val attachLayout: ViewGroup = this.findViewById(R.id.layoutAttach)
        childCount = attachLayout.childCount
        for (i in 0 until childCount) {
            val child = attachLayout.getChildAt(i)
            if (child is ImageButton) {
                child.setOnClickListener(clickListener)
            }
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0


        @Suppress("unused_parameter")
        fun replaceSelection(toolbar: InputFormatToolbar, text: EditText, s: String) {
            var i = text.selectionStart
            if (i < 0) {
                i = DEFAULT_POSITION
            }
            var j = text.selectionEnd
            if (j < 0) {
                j = DEFAULT_POSITION
            }
            // Example: in "hello world" with a selection from 5 back to 2 and s = "X", the range
            // 2..5 ("llo") is replaced, giving "heX world", and the cursor moves to 1 + 2 = 3.
            text.editableText.replace(minOf(i, j), maxOf(i, j), s)
            text.setSelection(s.length + minOf(i, j))
        }

        fun getSelectedText(text: EditText): String {
            var i = text.selectionStart
            if (i < 0) {
                i = DEFAULT_POSITION
            }
            var j = text.selectionEnd
            if (j < 0) {
                j = DEFAULT_POSITION
            }
            // When nothing is selected, start equals end and the result is the empty string.
            return text.text.toString().substring(minOf(i, j), maxOf(i, j))
        }

        fun wrapSelectionWithTag(text: EditText, tag: String) {
            var i = text.selectionStart
            if (i < 0) {
                i = DEFAULT_POSITION
            }
            var j = text.selectionEnd
            if (j < 0) {
                j = DEFAULT_POSITION
            }
            val subText = getSelectedText(text)
            val tagStart = "<$tag>"
            val tagEnd = "</$tag>"

            // Example: tag "b" with "hi" selected at 4..6 gives "<b>hi</b>" (length 9). The cursor
            // goes to 9 + 4 - 4 = 9, which is the offset right after "hi".
            val result = tagStart + subText + tagEnd
            text.editableText.replace(minOf(i, j), maxOf(i, j), result)
            // Place the cursor just before the closing tag
            text.setSelection(result.length + minOf(i, j) - tagEnd.length)
        }
    }
}
