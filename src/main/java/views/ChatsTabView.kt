package views

import com.cysaria.domain.model.Partner
import com.cysaria.v3.mvp.core.MvpView

interface ChatsTabView : MvpView {
    fun showData(chats: List<Partner>)

    fun onChatHidden(chatId: Long)

    fun onHideChatFailure(chatId: Long)
}
