/*
 * Declares what the chat screen's presenter offers its view: items by position, loading of cache,
 * partner and history, sending text and photos, clearing and blocking.
 */
package presenters

import com.cysaria.v3.mvp.core.Presenter
import com.cysaria.v3.mvp.model.ChatDataModel
import views.ChatView

interface ChatPresenter : Presenter<ChatView> {
    /** The state type the chat screen is declared with. */
    interface State

    val messagesCount: Int

    val allImageUrls: List<String>

    fun getChatItem(position: Int): ChatDataModel.ChatItem?

    fun loadCacheData()

    fun loadPartnerInfo()

    fun loadHistoryIfRequired(position: Int)

    fun isMessagingAllowed(): Boolean

    fun sendTextMessage(text: String)

    fun sendPhoto(uri: String)

    fun clearMessagesHistory()

    fun blockUser()
}
