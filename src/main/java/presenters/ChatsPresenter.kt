/*
 * Chats tab presenter: hides a chat, starts and stops updates.
 */
package presenters

import com.cysaria.v3.mvp.core.Presenter
import views.ChatsTabView

interface ChatsPresenter : Presenter<ChatsTabView> {
    fun hideChat(chatId: Long)

    fun startUpdates()

    fun stopUpdates()
}
