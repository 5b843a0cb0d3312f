package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_menu: a link row of the More menu. */
class ChatInputBinding(
    private val rootView: LinearLayout,
    val bubble: TextView,
    val divider: View,
    val icon: ImageView,
    val marker: View,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
