/*
 * Opens a chat-options dialog when a partner row is long-pressed. It reads the row's Partner from
 * the fragment's item list at the holder's adapter position. The hide button gets a
 * HideChatClickListener, which receives the partner's user id and the dialog itself so it can hide
 * the chat and then close the dialog. The cancel button gets a DialogClickListener.
 */
package chats.ui

import dialogs.ChatOptionsDialog
import listeners.DialogClickListener
import android.view.View
import com.cysaria.R
import com.cysaria.domain.model.Partner
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment

class ChatLongClickListener(val holder: PartnerViewHolder, val fragment: ChatsTabFragment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        val pos = holder.adapterPosition
        // -1 means the holder is not bound to an adapter position
        if (pos != -1) {

            // The cast assumes the item at any bound position is a Partner.
            val partner = fragment.items[pos] as Partner
            val userId = partner.userId
            val activity = fragment.activity
            if (activity != null) {
                val dialog = ChatOptionsDialog(activity, R.style.ComplainDialogTheme)
                dialog.setCanceledOnTouchOutside(true)
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_chat_options, null)
                val hideBtn: View = dialogView.findViewById<View>(R.id.hideChatButton)
                hideBtn.setOnClickListener(HideChatClickListener(this.fragment, userId, dialog))
                val cancelBtn: View = dialogView.findViewById<View>(R.id.cancelButton)
                cancelBtn.setOnClickListener(DialogClickListener(12, dialog))
                dialog.setContentView(dialogView)
                dialog.show()
                return true
            }
        }
        // The long press is consumed only when a dialog was shown; an unbound row or a fragment
        // with no activity leaves it unhandled.
        return false
    }
}
