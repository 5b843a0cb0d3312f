/*
 * Turns a toolbar button click into an edit of the toolbar's EditText. The bold, italic and strike
 * buttons wrap the selection in b, i or s tags through the companion helpers. The user, video and
 * link buttons open a dialog prefilled from the selection. On confirmation, the selection is
 * replaced with a user tag, a video URL in its own paragraph, or an anchor tag. Dialog callbacks
 * read the selection again when they run, so they act on whatever range is selected at that
 * moment.
 */
package com.cysaria.v3.ui.post.widget

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.cysaria.v3.NavigationClickListener
import com.cysaria.v3.R
import com.cysaria.v3.ui.post.widget.InputFormatToolbar.Companion.DEFAULT_POSITION
import com.cysaria.v3.ui.post.widget.InputFormatToolbar.Companion.getSelectedText
import com.cysaria.v3.ui.post.widget.InputFormatToolbar.Companion.replaceSelection
import com.cysaria.v3.ui.post.widget.InputFormatToolbar.Companion.wrapSelectionWithTag
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.vk.api.sdk.okhttp.SdkUtils
import dialogs.LinkDialogShowListener
import dialogs.LinkDialogOkListener

class ToolbarClickListener(val toolbar: InputFormatToolbar) : View.OnClickListener {
    override fun onClick(v: View) {
        val editText = toolbar.editText
        if (editText == null) return

        if (!editText.hasFocus()) editText.requestFocus()

        when (v.id) {
            R.id.btnTagBold -> {
                wrapSelectionWithTag(editText, "b")
            }
            R.id.btnTagItalic -> {
                wrapSelectionWithTag(editText, "i")
            }
            R.id.btnTagStrike -> {
                wrapSelectionWithTag(editText, "s")
            }
            R.id.btnAttachUser -> {
                val context = toolbar.context
                val subText = getSelectedText(editText)
                // The current selection prefills the dialog. A non-empty entry replaces the
                // selection with a user tag, e.g. input bob gives <user name="bob">. Empty input
                // leaves the text unchanged.
                val dialog = SdkUtils.showTextInputDialog(
                        context, R.string.post_input_mentions_dialog_title, R.string.post_input_mentions_dialog_hint, subText,
                        { input -> if (input.isNotEmpty()) replaceSelection(toolbar, editText, "<user name=\"$input\">") },
                        null
                )
                dialog.show()
            }
            R.id.btnAttachVideo -> {
                val context = toolbar.context
                val selection = getSelectedText(editText)
                // The selection prefills the dialog only when the whole string matches
                // Patterns.WEB_URL; otherwise null is passed.
                val dialog = SdkUtils.showTextInputDialog(
                        context, R.string.postInput_dialog_video_title, R.string.postInput_dialog_video_hint,
                        if (Patterns.WEB_URL.matcher(selection).matches()) selection else null,
                        { input ->
                            if (input.isNotEmpty()) {
                                val curText = editText.text.toString()

                                var selStart = editText.selectionStart
                                var selEnd = editText.selectionEnd
                                if (selStart < 0) selStart = DEFAULT_POSITION
                                if (selEnd < 0) selEnd = DEFAULT_POSITION

                                // The text before and after the selection decides how many line
                                // breaks go around the URL.
                                val preQuote = curText.substring(0, minOf(selStart, selEnd))
                                val postQuote = curText.substring(maxOf(selStart, selEnd))

                                // Put the video link into its own paragraph
                                val preNewLine = when {
                                    // Before the URL: after "abc" two newlines are added, after
                                    // "abc\n" one is added, and at the very start of the text
                                    // none.
                                    preQuote.isEmpty() -> ""
                                    preQuote.endsWith("\n\n") -> ""
                                    preQuote.endsWith("\n") -> "\n"
                                    else -> "\n\n"
                                }
                                val postNewLine = when {
                                    // Unlike the prefix, an empty suffix still gets two newlines,
                                    // so a URL inserted at the end of the text is followed by a
                                    // blank line.
                                    postQuote.startsWith("\n\n") -> ""
                                    postQuote.startsWith("\n") -> "\n"
                                    else -> "\n\n"
                                }

                                replaceSelection(toolbar, editText, preNewLine + input + postNewLine)
                            }
                        },
                        null
                )
                dialog.show()
            }
            R.id.btnAttachLink -> {
                val context = toolbar.context
                val selection = getSelectedText(editText)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_post_link, null)
                val inputLink = view.findViewById<EditText>(R.id.editLinkLink)
                inputLink.setHint(R.string.postInput_dialog_link_hint_link)
                val inputName = view.findViewById<EditText>(R.id.editLinkName)
                inputName.setHint(R.string.postInput_dialog_link_hint_name)
                // A selection that matches as a URL goes into the link field. Anything else,
                // including an empty selection, goes into the name field.
                if (Patterns.WEB_URL.matcher(selection).matches()) {
                    inputLink.append(selection)
                } else {
                    inputName.append(selection)
                }

                // The OK listener is given both fields and calls back with a link and its text.
                // These replace the selection as an anchor tag, e.g. <a href="x">y</a>.
                val dialog = MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.postInput_dialog_link_title)
                        .setView(view)
                        .setPositiveButton(R.string.btn_ok, LinkDialogOkListener(inputLink, inputName) { link, linkText ->
                            replaceSelection(toolbar, editText, "<a href=\"$link\">$linkText</a>")
                        })
                        .setNegativeButton(R.string.btn_cancel, NavigationClickListener(2))
                        .create()
                // The dialog window can be null. The keyboard mode that keeps the soft input
                // visible is set only when the window exists.
                val window = dialog.window
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }

                dialog.setOnShowListener(LinkDialogShowListener(inputLink, inputName))
                dialog.show()
            }
        }
    }
}
