/*
 * Binds the add-album row, which has a text field, a clear icon and a divider. Because recycled
 * holders are bound again, bind first removes the old text watcher, then installs a new watcher, a
 * focus listener and two click listeners. setSelectedState shows the divider and icon, then either
 * focuses the field and opens the keyboard or clears focus and hides it. Clicks on the clear icon
 * go through SearchClickListener, which flips selected and reports the text and flag through
 * onAddAlbumChange.
 */
package app.snap.list

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import com.cysaria.R
import com.cysaria.v3.ui.post.body.PostBodyFocusListener
import keyboard.hideKeyboard

class AddAlbumViewHolder(view: View, onClick: (AlbumRow) -> Unit,
                         val onAddAlbumChange: (String, Boolean) -> Unit) : SnapItemViewHolder(view, onClick) {

    val searchField: EditText = view.findViewById(R.id.snap_add_album_field)
    val clearIcon: ImageView = view.findViewById(R.id.snap_add_album_clear_icon)
    val divider: View = view.findViewById(R.id.snap_add_album_divider)
    /**
     * Flipped only by SearchClickListener on clear-icon clicks. It is separate from the value
     * passed to setSelectedState.
     */
    var selected = false

    private var searchWatcher: SearchTextWatcher? = null

    override fun bind(item: AlbumRow) {
        val addAlbumItem = item as AddAlbumItem
        // Without this removal, each rebind would stack another watcher on the same EditText.
        searchWatcher?.let { searchField.removeTextChangedListener(it) }
        searchWatcher = SearchTextWatcher(addAlbumItem, searchField, this)
        searchField.addTextChangedListener(searchWatcher)
        searchField.onFocusChangeListener = PostBodyFocusListener(this, 1, addAlbumItem)
        // Type 0 on the row focuses the field. Type 1 on the clear icon toggles selection.
        itemView.setOnClickListener(SearchClickListener(this, 0))
        clearIcon.setOnClickListener(SearchClickListener(this, 1))
    }

    override fun setSelectedState(selected: Boolean) {
        divider.isVisible = selected
        clearIcon.isVisible = selected
        if (selected) {
            // Focus comes first, because the input method attaches to the focused view before
            // showSoftInput can open it.
            searchField.requestFocus()
            val imm = searchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
        } else {
            searchField.clearFocus()
            searchField.hideKeyboard()
        }
    }
}
