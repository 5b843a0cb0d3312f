/*
 * Hides the chat with the given user through the fragment's ChatsPresenter, then dismisses the
 * options dialog it came from.
 */
package chats.ui

import dialogs.ChatOptionsDialog
import android.view.View
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment
import presenters.ChatsPresenter

class HideChatClickListener(
    val fragment: ChatsTabFragment,
    val userId: Long,
    val dialog: ChatOptionsDialog
) : View.OnClickListener {

    override fun onClick(v: View) {

        (fragment.presenter as ChatsPresenter).hideChat(userId)
        dialog.dismiss()
    }
}
