/*
 * Reacts to focus changes for two owners chosen by mode: mode 0 expects a PostBodyFragment with
 * its binding, and any other mode expects an AddAlbumViewHolder with its item; owner and argument
 * are cast by mode, so a mismatched pair throws ClassCastException.
 */
package com.cysaria.v3.ui.post.body

import app.snap.list.AddAlbumItem
import app.snap.list.AddAlbumViewHolder
import android.view.View
import com.cysaria.databinding.FragmentPostBodyBinding

class PostBodyFocusListener(
    val owner: Any,
    val mode: Int,
    val argument: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                // Keeps the editor focused while the fragment is not resumed.
                val fragment = owner as PostBodyFragment
                val binding = argument as FragmentPostBodyBinding
                // hasFocus is not checked here, so gaining or losing focus both pull it back while
                // the fragment is not resumed.
                if (!fragment.isResumed()) {
                    binding.editText.requestFocus()
                }
            }
            else -> {
                val holder = owner as AddAlbumViewHolder
                val item = argument as AddAlbumItem
                // Only gaining focus selects the item; losing focus does nothing.
                if (hasFocus) {
                    holder.onSelect(item)
                }
            }
        }
    }
}
