package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/item: the profile row of the More menu; [kind] is the row's view type. */
class ItemBinding(
    private val rootView: LinearLayout,
    val avatar: ImageView,
    val nickname: TextView,
    val name: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
