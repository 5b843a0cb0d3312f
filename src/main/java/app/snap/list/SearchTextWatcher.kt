package app.snap.list

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Hands the name of the new album [item], as typed in [field], to [owner] with its hidden choice. */
class SearchTextWatcher(
    item: AddAlbumItem,
    private val field: EditText,
    private val owner: AddAlbumViewHolder,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        owner.onAddAlbumChange(field.text.toString(), owner.selected)
    }
}
