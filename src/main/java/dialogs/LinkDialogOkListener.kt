package dialogs

import android.content.DialogInterface
import android.widget.EditText

/**
 * The OK button of the link dialog: a non-empty link is handed to [onLink] with its text, or with
 * the link itself when no text was typed.
 */
class LinkDialogOkListener(
    private val linkInput: EditText,
    private val nameInput: EditText,
    private val onLink: (String, String) -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val link = linkInput.text.toString().trim()
        if (link.isEmpty()) return
        onLink(link, nameInput.text.toString().trim().ifEmpty { link })
    }
}
