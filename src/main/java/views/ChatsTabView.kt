/*
 * Chats tab view: shows partners and the outcome of hiding a chat.
 */
package views

import com.cysaria.domain.model.Partner
import chats.ui.TabFragment
import com.cysaria.v3.mvp.core.MvpView

interface ChatsTabView : MvpView, TabFragment {
    fun showData(chats: List<Partner>)

    fun onChatHidden(chatId: Long)

    fun onHideChatFailure(chatId: Long)
}
