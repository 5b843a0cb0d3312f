package input

import android.content.DialogInterface
import android.widget.EditText

/** Hands the text typed in [editText] to [click] when the dialog's button is pressed. */
class TextInputClickListener(val editText: EditText, val click: (String) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        click(editText.text.toString())
    }
}
