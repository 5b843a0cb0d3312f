/*
 * Binds the chat header. bind casts the given view to a LinearLayout root and looks up five
 * children by id, keeping them as fields; getRoot returns that root.
 */
package binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.google.android.material.card.MaterialCardView

/** Binding of layout/chat_input: the chat's partner panel, with back, avatar, name and menu. */
class ChatInputBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val atContainer: MaterialCardView,
    val iconImg: ImageView,
    val nameTxt: TextView,
    val menuButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The constructor is private, so bind is the only way to build one.
         */
        @JvmStatic
        fun bind(view: View): ChatInputBinding {
            // The view must be the layout's root; any other type throws ClassCastException.
            val root = view as LinearLayout
            // requireViewById throws IllegalArgumentException for an id the layout lacks, so a
            // mismatch fails here instead of later as a null view.
            return ChatInputBinding(
                root,
                root.requireViewById(R.id.backButton),
                root.requireViewById(R.id.atContainer),
                root.requireViewById(R.id.iconImg),
                root.requireViewById(R.id.nameTxt),
                root.requireViewById(R.id.menuButton),
            )
        }
    }
}
