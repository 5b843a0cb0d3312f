/*
 * Typed view references for the chat screen layout. inflate creates the layout detached and passes
 * it to bind. bind casts the root to LinearLayout and looks up each view by id, failing at once if
 * one is missing. The partner panel gets its own ChatInputBinding, and the error layout and sticky
 * header are wrapped as bare ViewBindings.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.ChatInputBinding
import com.cysaria.R

/** Binding of layout/chat_activity: the partner panel, the messages and the input bar. */
class ChatActivityBinding private constructor(
    private val rootView: LinearLayout,
    val messagesView: LinearLayout,
    val partnerPanel: ChatInputBinding,
    val messagesList: RecyclerView,
    val loadingView: ProgressBar,
    val messageErrorLayout: ViewBinding,
    val stickyHeader: ViewBinding,
    val inputView: FrameLayout,
    val bottomPanel: LinearLayout,
    val attachButton: ImageButton,
    val chatInput: EditText,
    val sendButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChatActivityBinding =
            bind(inflater.inflate(R.layout.chat_activity, null, false))

        @JvmStatic
        fun bind(view: View): ChatActivityBinding {
            // A root that is not a LinearLayout fails the cast.
            val root = view as LinearLayout
            // Each of these views is captured by a ViewBinding lambda below, whose getRoot returns
            // that view; none of its children are bound.
            val error = root.requireViewById<View>(R.id.messageErrorLayout)
            val header = root.requireViewById<View>(R.id.stickyHeader)
            return ChatActivityBinding(
                root,
                root.requireViewById(R.id.messagesView),
                ChatInputBinding.bind(root.requireViewById(R.id.partnerPanel)),
                root.requireViewById(R.id.messagesList),
                root.requireViewById(R.id.loadingView),
                ViewBinding { error },
                ViewBinding { header },
                root.requireViewById(R.id.inputView),
                root.requireViewById(R.id.bottomPanel),
                root.requireViewById(R.id.attachButton),
                root.requireViewById(R.id.chatInput),
                root.requireViewById(R.id.sendButton),
            )
        }
    }
}
