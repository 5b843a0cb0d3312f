package dialogs

import android.content.DialogInterface
import android.widget.EditText

/** Puts the cursor in the link dialog's field that still needs typing: the link, else its text. */
class LinkDialogShowListener(private val linkInput: EditText, private val nameInput: EditText) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val field = if (linkInput.text.isEmpty()) linkInput else nameInput
        field.requestFocus()
        field.setSelection(field.text.length)
    }
}
