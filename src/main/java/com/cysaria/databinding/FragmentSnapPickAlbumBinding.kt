/*
 * Binds the album-picking layout: bind casts the given view to its LinearLayout root and looks up
 * each child by id, wrapping the button bar in its own binding. A view missing from the layout
 * makes bind throw instead of leaving a null field.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_snap_pick_album: the albums, the private switch and the publish button. */
class FragmentSnapPickAlbumBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val recycler: RecyclerView,
    val switchCompat: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSnapPickAlbumBinding {
            // The cast throws ClassCastException if bind is given anything but the layout's
            // LinearLayout root.
            val root = view as LinearLayout
            return FragmentSnapPickAlbumBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.recycler),
                root.requireViewById(R.id.switchCompat),
            )
        }
    }
}
