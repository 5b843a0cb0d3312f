package com.cysaria.v3.mvp.presenter.impl

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.ChatLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.model.ChatState
import com.cysaria.domain.model.Partner
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.SendingMessage
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.v3.mvp.model.ChatDataModel
import analytics.AnalyticsTracker
import presenters.ChatPresenter
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import views.ChatView
import java.io.File

/**
 * The conversation with the partner whose id the view's intent carries ("id"). Messages are kept in a
 * [ChatDataModel]: the stored ones first, then the server's; new ones are queued as SendingMessage rows
 * and sent in order, and what fails is left to ChatWorker.
 */
class ChatPresenterImpl(
    authLogic: AuthLogic,
    private val chatLogic: ChatLogic,
    private val updateLogic: UpdateLogic,
    private val analytics: AnalyticsTracker,
) : AuthPresenter<ChatView>(authLogic), ChatPresenter {

    /** A partner and the messages to show with them. */
    data class PartnerMessages(
        val partner: Partner?,
        val latest: List<ChatMessage>,
        val sending: List<SendingMessage>,
    )

    private var partnerId: Long = -1L
    private var model = ChatDataModel(null)
    private var historySubscription: Subscription? = null
    private var sending = false
    private var sendAgain = false

    override val messagesCount: Int
        get() = model.getMessagesSize()

    override val allImageUrls: List<String>
        get() = model.getAllImageUrls()

    override fun onViewAttached() {
        super.onViewAttached()
        val id = view?.getIntent()?.getLongExtra("id", -1L) ?: -1L
        if (id != partnerId) {
            partnerId = id
            model = ChatDataModel(null)
        }
    }

    override fun getChatItem(position: Int): ChatDataModel.ChatItem? =
        if (position in 0 until messagesCount) model.getItem(position) else null

    override fun isMessagingAllowed(): Boolean = model.isSendingAllowed()

    /** Shows what is stored for the chat, then asks the server for the partner's state and messages. */
    override fun loadCacheData() {
        val id = partnerId
        addSubscription(
            chatLogic.queryPartner(id)
                .map { partner -> PartnerMessages(partner, emptyList(), chatLogic.getSendingMessagesFromDbSync(id)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { messages ->
                        messages.partner?.let { partner -> runViewAction { invokePartnerInfoUpdate(this, partner) } }
                        runViewAction { invokeMessagesUpdate(this, messages) }
                        loadPartnerInfo()
                    },
                    { loadPartnerInfo() },
                ),
        )
    }

    /** The partner and whether writing is allowed, then the newest messages. */
    override fun loadPartnerInfo() {
        val id = partnerId
        addSubscription(
            chatLogic.getChatState(id)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { state -> runViewAction { invokeStateUpdate(this, state) } }
                .observeOn(Schedulers.io())
                .switchMap { state ->
                    chatLogic.getLatestMessages(id, model.containsHistory())
                        .map { latest -> PartnerMessages(state.partner, latest, chatLogic.getSendingMessagesFromDbSync(id)) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { messages -> runViewAction { invokeMessagesUpdate(this, messages) } },
                    { error -> runViewAction { it.onError(error) } },
                ),
        )
    }

    /** Near the oldest message shown, the page before it is fetched, once at a time. */
    override fun loadHistoryIfRequired(position: Int) {
        if (position >= messagesCount - HISTORY_PRELOAD && model.containsHistory() &&
            !model.isAllHistoryRetrieved && historySubscription?.isUnsubscribed != false
        ) {
            loadHistoryData()
        }
    }

    private fun loadHistoryData() {
        historySubscription = chatLogic.getOlderMessages(partnerId, model.getOldestMessageId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { clearHistorySubscription(this) }
            .subscribe(
                { page ->
                    // The model takes a page newest first; an empty page read from the server means
                    // there is nothing older.
                    model.addHistory(page.first.sortedByDescending { it.id }, page.first.isEmpty() && page.second)
                    runViewAction(ChatPresenterTask(this, 1))
                },
                { error -> runViewAction { it.onError(error) } },
            )
    }

    override fun sendTextMessage(text: String) {
        send(SendingMessage.newTextMessage(partnerId, text))
    }

    override fun sendPhoto(uri: String) {
        send(SendingMessage.newImageMessage(partnerId, uri, IntentUtils.getExifRotation(File(uri))))
    }

    private fun send(message: SendingMessage) {
        chatLogic.saveNewMessage(message)
        model.addSendingMessage(message)
        runViewAction { it.updateInputVisibility() }
        sendMessages()
    }

    /**
     * Sends every queued message, one send at a time: messages queued meanwhile go out when it ends.
     * What could not be sent is left to ChatWorker.
     */
    private fun sendMessages() {
        if (sending) {
            sendAgain = true
            return
        }
        sending = true
        sendAgain = false
        val id = partnerId
        chatLogic.sendAll(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    sending = false
                    if (sendAgain) sendMessages() else runViewAction(ChatPresenterTask(this, 0))
                },
                { error ->
                    sending = false
                    chatLogic.scheduleSendingMessages(id)
                    runViewAction { it.onError(error) }
                },
            )
    }

    override fun clearMessagesHistory() {
        addSubscription(
            chatLogic.clearMessageHistory(partnerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        model.clearMessages()
                        runViewAction { it.updateInputVisibility() }
                    },
                    { error -> runViewAction { it.onError(error) } },
                ),
        )
    }

    override fun blockUser() {
        addSubscription(
            chatLogic.blockUser(partnerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadPartnerInfo() }, { error -> runViewAction { it.onError(error) } }),
        )
    }

    internal fun onChatState(state: ChatState) {
        if (model.isStub()) {
            model = ChatDataModel(state.partner)
        }
        model.updatePartnerStatus(state.status) { type -> updateLogic.getWebAddresses().getUrlByType(type) ?: "" }
        view?.showPartner(state.partner)
        view?.updateInputVisibility()
    }

    internal fun onPartner(partner: Partner) {
        if (model.isStub()) {
            model = ChatDataModel(partner)
        }
        view?.showPartner(partner)
    }

    internal fun onMessages(messages: PartnerMessages) {
        if (model.update(messages.latest, messages.sending)) {
            view?.updateInputVisibility()
        }
    }

    companion object {
        /** How close to the oldest message shown a bind fetches older history. */
        private const val HISTORY_PRELOAD = 5

        /** After a send: the server's copy of what was sent replaces the queued rows. */
        @JvmStatic
        fun refreshViewAfterSend(presenter: ChatPresenterImpl) {
            val id = presenter.partnerId
            presenter.addSubscription(
                presenter.chatLogic.getLatestMessages(id, presenter.model.containsHistory())
                    .map { latest -> PartnerMessages(null, latest, presenter.chatLogic.getSendingMessagesFromDbSync(id)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { messages -> presenter.runViewAction { invokeMessagesUpdate(presenter, messages) } },
                        { error -> presenter.runViewAction { it.onError(error) } },
                    ),
            )
        }

        @JvmStatic
        fun clearHistorySubscription(presenter: ChatPresenterImpl) {
            presenter.historySubscription = null
        }
    }
}

/** The view is told the partner's state: who they are and whether writing is allowed. */
fun invokeStateUpdate(presenter: ChatPresenterImpl, state: ChatState) = presenter.onChatState(state)

/** The view is told who the partner is. */
fun invokePartnerInfoUpdate(presenter: ChatPresenterImpl, partner: Partner) = presenter.onPartner(partner)

/** The model takes the newest messages and the queued ones; the view shows them. */
fun invokeMessagesUpdate(presenter: ChatPresenterImpl, messages: ChatPresenterImpl.PartnerMessages) =
    presenter.onMessages(messages)
