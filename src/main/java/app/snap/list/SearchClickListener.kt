/*
 * Handles clicks for AddAlbumViewHolder. Type 0 focuses the text field. Any other type flips the
 * holder's selected flag, swaps the checkbox drawable to match, and passes the current text and
 * new flag to onAddAlbumChange.
 */
package app.snap.list

import android.view.View
import android.view.View.OnClickListener
import com.cysaria.R

class SearchClickListener(val owner: AddAlbumViewHolder, val type: Int) : OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> owner.searchField.requestFocus()
            else -> {
                owner.selected = !owner.selected
                val selectedIcon = owner.itemView.context.getDrawable(
                    if (owner.selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
                owner.clearIcon.setImageDrawable(selectedIcon)
                owner.onAddAlbumChange(owner.searchField.text.toString(), owner.selected)
            }
        }
    }
}
