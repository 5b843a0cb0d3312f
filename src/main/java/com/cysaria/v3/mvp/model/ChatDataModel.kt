/*
 * Keeps the contents of one conversation as a flat, newest-first list of ChatItem rows for a list
 * view. Position 0 holds an optional system notice, then pending outgoing items, then history
 * items with day separators between them, and finally one trailing item dated to the oldest day.
 * Older pages are added with addHistory, newer ones are prepended with update, and local sends are
 * added with addSendingMessage. Each of these calls recalculates which day separator every history
 * row belongs to. getItem and getMessagesSize read all of this state to map adapter positions onto
 * items.
 */
package com.cysaria.v3.mvp.model

import com.cysaria.domain.model.Partner
import com.cysaria.utils.TextUtils2
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.IMessage
import com.cysaria.v3.model.SendingMessage
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import java.util.LinkedList
import java.util.Locale

/**
 * With a null partner, id is -1 and the model counts as a stub: getMessagesSize then reports 0
 * while other calls keep working on the lists.
 */
class ChatDataModel(val partner: Partner?) {

    /**
     * Describes one row, which can be a message, a day separator (isDay), a system notice or a
     * pending send. Only dayIndex is mutable, and because it takes part in equals and hashCode, an
     * item compares differently after updateDayIndexes changes it.
     */
    data class ChatItem(
            val isSending: Boolean = false,
            val isDay: Boolean = false,
            val isPartner: Boolean = false,
            val isImageMessage: Boolean = false,
            val isSystemMessage: Boolean = false,
            val dateTime: DateTime? = null,
            val message: IMessage = ChatMessage.EMPTY,
            val isOnlyEmoji: Boolean = false,
            var dayIndex: Int = 0,
    ) {
        /**
         * Computed once in init, so it tracks the constructor's dateTime and isDay only.
         */
        val dateTimeAsString: String
        val clientId: String?

        init {
            // Day separators print day and month name in the default locale, other rows print hour
            // and minute, and a null dateTime yields an empty string.
            this.dateTimeAsString = if (isDay) {
                dateTime?.let { time ->
                    DateTimeFormat.forPattern("dd MMMM").withLocale(Locale.getDefault()).print(time)
                }
            } else {
                dateTime?.let { time ->
                    DateTimeFormat.forPattern("HH:mm").print(time)
                }
            } ?: ""

            this.clientId = message.getClientId()
        }

        /**
         * Uses the same fields as equals, with 1231 and 1237 as the Java Boolean hash values. The
         * derived dateTimeAsString and clientId are left out, since they follow from dateTime,
         * isDay and message.
         */
        override fun hashCode(): Int {
            val i1 = if (isSending) 1231 else 1237
            val i2 = (if (isDay) 1231 else 1237) + i1 * 31
            val i3 = (if (isPartner) 1231 else 1237) + i2 * 31
            val i4 = (if (isImageMessage) 1231 else 1237) + i3 * 31
            val i5 = (if (isSystemMessage) 1231 else 1237) + i4 * 31
            var hashCode = i5 * 31
            hashCode += (if (dateTime == null) 0 else dateTime.hashCode())
            val hashCode2 = (hashCode * 31) + message.hashCode()
            return (((hashCode2 * 31) + if (isOnlyEmoji) 1231 else 1237) * 31) + this.dayIndex
        }

        override fun toString(): String {
            val sb = StringBuilder("ChatItem(isSending=")
            sb.append(isSending)
            sb.append(", isDay=")
            sb.append(isDay)
            sb.append(", isPartner=")
            sb.append(isPartner)
            sb.append(", isImageMessage=")
            sb.append(isImageMessage)
            sb.append(", isSystemMessage=")
            sb.append(isSystemMessage)
            sb.append(", dateTime=")
            sb.append(dateTime)
            sb.append(", message=")
            sb.append(message)
            sb.append(", isOnlyEmoji=")
            sb.append(isOnlyEmoji)
            sb.append(", dayIndex=")
            sb.append(dayIndex)
            sb.append(")")
            return sb.toString()
        }

        /**
         * Compares field by field in the same order and over the same fields as hashCode, so the
         * two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ChatItem) {
                return false
            }
            if (this.isSending != other.isSending) {
                return false
            }
            if (isDay != other.isDay) {
                return false
            }
            if (isPartner != other.isPartner) {
                return false
            }
            if (isImageMessage != other.isImageMessage) {
                return false
            }
            if (isSystemMessage != other.isSystemMessage) {
                return false
            }
            if (dateTime != other.dateTime) {
                return false
            }
            if (message != other.message) {
                return false
            }
            return if (isOnlyEmoji != other.isOnlyEmoji) {
                false
            } else this.dayIndex == other.dayIndex
        }
    }

    /**
     * -1 marks the partner-less stub checked by isStub.
     */
    val id: Long = partner?.userId ?: -1L
    var isAllHistoryRetrieved: Boolean = false
        private set
    var partnerStatus: String? = null
        private set

    /**
     * Built by updatePartnerStatus. When it is non-null, it takes position 0 and shifts every
     * other position by one.
     */
    private var systemItem: ChatItem? = null
    /**
     * Always rendered after all other items. Its dayIndex equals history size plus sending size,
     * which is its own position when there is no system item.
     */
    private var oldestMessageDay: ChatItem = ChatItem(isDay = true, dateTime = DateTime())
    /**
     * Index 0 is the newest entry and the last index is the oldest, so getOldestMessageId reads
     * the end of the list.
     */
    private val historyItems: MutableList<ChatItem> = ArrayList()
    /**
     * Outgoing items not yet confirmed by history. They are removed once a history message from
     * the user carries the same clientId.
     */
    private val sendingItems: MutableList<ChatItem> = ArrayList()

    /**
     * Prepends newer messages. Returns false for an empty list, so update can tell whether history
     * changed.
     */
    private fun addLatestInHistory(list: List<ChatMessage>): Boolean =
            if (list.isNotEmpty()) {
                // The reference day is that of the current newest history item, so the first new
                // message on a different day gets a separator for that day.
                val time: DateTime = historyItems.firstOrNull()?.dateTime
                        ?: list.firstOrNull()?.time
                        ?: DateTime()

                historyItems.addAll(0, createChatItems(list, time.withTimeAtStartOfDay()))
                true
            } else {
                false
            }

    /**
     * Maps partnerStatus to an HTML notice. The keys passed to addressProvider, such as
     * "settings", "pay" and "ori", become link targets. "allowed", null and unknown statuses
     * produce no system item.
     */
    private fun buildSystemItem(addressProvider: (String) -> String): ChatItem? {
        val systemMessage = when (this.partnerStatus) {
            "allowed" -> null
            "forSettings" -> {
                "<p>Вы не можете написать сообщение, так как выключили чат в <a href=\"${
                    addressProvider.invoke(
                        "settings"
                    )
                }\">настройках</a>.</p>"
            }
            "bySettings" -> {
                "<p>Вы не можете написать сообщение, так как ваш собеседник выключил свой чат.</p>"
            }
            "forInactiveBusiness" -> {
                "<p>Возможность писать личные сообщения отключена. Чтобы включить, <a href=\"${
                    addressProvider.invoke(
                        "pay"
                    )
                }\">оплатите Бизнес-аккаунт</a></p>"
            }
            "byInactiveBusiness" -> {
                "<p>Компания отключена, она не сможет вам ответить.</p>"
            }
            "forUser" -> {
                "<p>Ваш аккаунт удалён или заморожен</p>"
            }
            "byPartner" -> {
                "<p>Собеседник удалён или заморожен</p>"
            }
            "forBlacklist" -> {
                "<p>Этому пользователю нельзя отправить личное сообщение, потому что вы внесли его в <a href=\"${
                    addressProvider.invoke(
                        "blacklist"
                    )
                }\">Чёрный список</a>.</p>"
            }
            "byBlacklist" -> {
                "<p>Вы не можете написать сообщение, так как в чёрном списке</p>"
            }
            "noPartnerPhone" -> {
                "<p>Вы не можете написать сообщение, так как ваш собеседник не добавил свой номер телефона. <a href=\"${
                    addressProvider.invoke(
                        "ori"
                    )
                }\">Почему?</a>.</p>"
            }
            "noUserPhone" -> {
                val oriLink = addressProvider.invoke(
                    "ori"
                )
                val setPhoneLink = addressProvider.invoke(
                    "setPhone"
                )
                "<p>Российским пользователям сообщения доступны только с подтвержденным номером телефона. <a href=\"${oriLink}\">Почему?</a></p><p><a href=\"${setPhoneLink}\">Привязать сейчас</a></p>"
            }
            "noBaPhone" -> {
                val oriUrl = addressProvider.invoke("ori")
                val setPhoneUrl = addressProvider.invoke("setPhone")
                "<p>Российским пользователям сообщения доступны только с подтвержденным номером телефона. <a href=\"${oriUrl}\">Почему?</a></p><p><a href=\"${setPhoneUrl}\">Привязать сейчас</a></p>"
            }
            "emailNotConfirmed" -> {
                "Для пользования личными сообщениями, пожалуйста, подтвердите адрес почты в <a href=\"${
                    addressProvider.invoke(
                        "confirmEmail"
                    )
                }\">Редактировании профиля</a>"
            }
            else -> null
        }

        // The notice is wrapped in a fresh ChatMessage whose only set field is htmlContent, and it
        // is timestamped with the current moment.
        return systemMessage?.let { content ->
            ChatItem(
                    dateTime = DateTime(),
                    message = ChatMessage().apply {
                        htmlContent = content
                    },
                    isSystemMessage = true
            )
        }
    }

    /**
     * DateTime.parse expects an ISO-formatted createdAt and throws on anything else. Type 1 marks
     * an image, and only type 0 text is tested for being emoji-only.
     */
    private fun createChatItem(message: SendingMessage): ChatItem =
            ChatItem(
                    dateTime = DateTime.parse(message.createdAt),
                    message = message,
                    isSending = true,
                    isImageMessage = message.type == 1,
                    isOnlyEmoji = message.type == 0
                            && TextUtils2.isOnlyEmoji(message.displayText.toString())
            )

    /**
     * Uses the time passed in by createChatItems rather than reading it from the message again.
     */
    private fun createChatItem(message: ChatMessage, time: DateTime): ChatItem =
            ChatItem(
                    dateTime = time,
                    isPartner = message.isFromPartner,
                    message = message,
                    isImageMessage = message.type == 1,
                    isOnlyEmoji = message.type == 0 && TextUtils2.isOnlyEmoji(message.displayText.toString())
            )

    /**
     * Emits rows with a day separator wherever consecutive messages fall on different days.
     * startOfDay begins at the given reference day. For example, starting at day 10: a message on
     * day 10 gives diff 0 and only the message is added. Next, a day 9 message gives diff 1, so a
     * separator dated day 10 is added, then the message. A later message on day 11 gives diff -2,
     * so the message is added, then a separator dated day 9.
     */
    private fun createChatItems(list: List<ChatMessage>, time: DateTime): List<ChatItem> {
        if (list.isEmpty()) {
            return emptyList()
        }

        val items = LinkedList<ChatItem>()
        var startOfDay: DateTime = time
        for (item in list) {
            // timeMillis is multiplied by 1000 before being used as epoch milliseconds.
            val messageTime = DateTime(item.timeMillis * 1000)
            val messageDay: DateTime = messageTime.withTimeAtStartOfDay()
            // Days from this message's day to the previously seen day
            val diff = Days.daysBetween(messageDay, startOfDay).days

            if (diff == 0) {
                items.addLast(createChatItem(item, messageTime))
            } else if (diff >= 1) {
                // The separator carries the day being left, not the new message's day.
                items.addLast(
                        ChatItem(
                                dateTime = startOfDay,
                                isDay = true
                        )
                )
                items.addLast(createChatItem(item, messageTime))
            } else if (diff <= -1) {
                // When the day moves forward, the separator is placed after the message instead of
                // before it.
                items.addLast(createChatItem(item, messageTime))
                items.addLast(
                        ChatItem(
                                dateTime = startOfDay,
                                isDay = true
                        )
                )
            }

            // Each message's day becomes the reference for the next one.
            startOfDay = messageDay
        }

        return items
    }

    /**
     * Walks history from oldest to newest and gives each row the adapter position, without the
     * system offset, of the nearest older-side day separator. Example: one sending item and
     * history [msg, day, msg] give size 4. The oldest msg gets 4 (the trailing day item), and the
     * day separator and the newest msg get 4-1-1 = 2. Sending items keep their dayIndex unchanged.
     */
    private fun updateDayIndexes() {
        val messagesSize: Int = historyItems.size + sendingItems.size
        val reversedHistoryItems = historyItems.reversed()
        var dayIndex: Int = messagesSize
        for ((index, value) in reversedHistoryItems.withIndex()) {
            if (value.isDay) {
                // Converts the reversed index back to the row's forward position after the sending
                // items.
                dayIndex = messagesSize - index - 1
            }
            value.dayIndex = dayIndex
        }
    }

    /**
     * Dates the trailing day item from the oldest history row, then the last sending item, then
     * the current moment, and places it at the end.
     */
    private fun updateOldestDay() {
        val time: DateTime = this.historyItems.lastOrNull()?.dateTime
                ?: this.sendingItems.lastOrNull()?.dateTime
                ?: DateTime()

        val messagesSize: Int = historyItems.size + sendingItems.size
        oldestMessageDay = ChatItem(
                dateTime = time,
                isDay = true,
                dayIndex = messagesSize,
        )
    }

    /**
     * Returns true if the set of pending items changed. Passing an empty sendingMessages never
     * clears the existing pending items, and only the confirmation step can remove them.
     */
    private fun updateSendingItems(historyMessages: List<ChatMessage>, sendingMessages: List<SendingMessage>): Boolean {
        // Removes pending items that history confirms: a message not from the partner with the
        // same clientId.
        fun containSentHistoryItem(list: MutableList<ChatItem>, historyList: List<ChatMessage>): Boolean =
                list.removeAll {
                    historyList.any { historyItem ->
                        !historyItem.isFromPartner && historyItem.clientId == it.clientId
                    }
                }

        // Syncs against a non-empty server list. It drops items absent from messages and appends,
        // at the end, messages whose clientId is not already present.
        fun addSendingItems(itemIsSent: Boolean, items: MutableList<ChatItem>, messages: List<SendingMessage>): Boolean {
            val staleRemoved = items.removeAll { itemInList ->
                messages.none { message -> message.clientId == itemInList.clientId }
            }
            val itemRemoved = itemIsSent || staleRemoved

            // This runs after the stale items are removed, so a clientId that was just removed can
            // be re-added as a fresh item.
            val filterSending = { message: SendingMessage -> !items.any { it.message.clientId == message.clientId } }
            val mapSending = { messages.filter(filterSending).map(this::createChatItem) }

            val newItems = mapSending()
            val itemsAdded = items.addAll(newItems)
            return itemRemoved || itemsAdded
        }

        // Confirmation has to run before the sync branches so that sent items are gone before new
        // ones are compared.
        val itemIsSent: Boolean = containSentHistoryItem(this.sendingItems, historyMessages)
        // With nothing pending, every message is mapped directly, without any clientId filtering.
        return if (this.sendingItems.isEmpty() && sendingMessages.isNotEmpty()) {
            val itemsAdded = this.sendingItems.addAll(sendingMessages.map(this::createChatItem))
            itemIsSent || itemsAdded
        } else if (sendingMessages.isEmpty()) {
            itemIsSent
        } else {
            addSendingItems(itemIsSent, this.sendingItems, sendingMessages)
        }
    }

    /**
     * Appends an older page after the current oldest history row, using that row's day as the
     * reference so a separator appears where the page starts on an earlier day.
     */
    fun addHistory(messages: List<ChatMessage>, isAllHistoryRetrieved: Boolean) {
        this.isAllHistoryRetrieved = isAllHistoryRetrieved

        val time: DateTime = this.historyItems.lastOrNull()?.dateTime
                ?: messages.firstOrNull()?.time
                ?: DateTime()

        historyItems.addAll(createChatItems(messages, time.withTimeAtStartOfDay()))
        updateOldestDay()
        updateDayIndexes()
    }

    /**
     * Inserts at the front, because sending items are ordered newest first. Only the trailing
     * item's dayIndex is bumped here, and its date is not recomputed.
     */
    fun addSendingMessage(message: SendingMessage) {
        sendingItems.add(0, createChatItem(message))
        oldestMessageDay.dayIndex = historyItems.size + sendingItems.size
        updateDayIndexes()
    }

    /**
     * Leaves systemItem, oldestMessageDay, partnerStatus and isAllHistoryRetrieved as they are.
     */
    fun clearMessages() {
        historyItems.clear()
        sendingItems.clear()
    }

    /**
     * Also true when history holds only day separators.
     */
    fun containsHistory(): Boolean = historyItems.size > 0

    /**
     * Collects history images first, then pending ones, and skips images with no high-resolution
     * URL.
     */
    fun getAllImageUrls(): List<String> {
        val urls = mutableListOf<String>()
        urls.addAll(this.historyItems.filter(ChatItem::isImageMessage).mapNotNull { it.message.getHighResImageUrl() })
        urls.addAll(this.sendingItems.filter(ChatItem::isImageMessage).mapNotNull { it.message.getHighResImageUrl() })
        return urls
    }

    /**
     * Any position past the sending and history items, including ones beyond getMessagesSize,
     * returns oldestMessageDay.
     */
    fun getItem(i: Int): ChatItem = systemItem?.let { item ->
        if (i == 0) return item
        // Shifts by one to skip the system item at position 0.
        val index = i - 1
        if (index < sendingItems.size) {
            return sendingItems[index]
        }
        val size = sendingItems.size
        if (index < historyItems.size + size) {
            return historyItems[i - sendingItems.size - 1]
        }

        oldestMessageDay
    } ?: run {
        if (i < sendingItems.size) {
            return sendingItems[i]
        }
        val size = sendingItems.size
        if (i < historyItems.size + size) {
            return historyItems[i - sendingItems.size]
        }

        oldestMessageDay
    }

    /**
     * A stub reports no rows even if items were added.
     */
    fun getMessagesSize(): Int = if (isStub()) {
        0
    } else {
        val count: Int = if (systemItem == null) 0 else 1
        /* The extra one is the oldest day item */
        count + historyItems.size + sendingItems.size + 1
    }

    /**
     * Reads the last history row, which can be a day separator, so the result then depends on that
     * row's message.
     */
    fun getOldestMessageId(): Long? = historyItems.lastOrNull()?.message?.getId()

    fun isSendingAllowed(): Boolean = this.partnerStatus == "allowed"

    fun isStub(): Boolean = this.id == -1L

    /**
     * Ordering matters here: latest is prepended first, and the same list then confirms pending
     * sends. The trailing day is refreshed on every non-empty call, and day indexes only when
     * something changed.
     */
    fun update(latest: List<ChatMessage>, sending: List<SendingMessage>): Boolean =
            if (latest.isEmpty() && sending.isEmpty()) {
                false
            } else {
                val isChangedHistory: Boolean = addLatestInHistory(latest)
                val isChangedSending = updateSendingItems(latest, sending)
                updateOldestDay()
                val isChanged = isChangedHistory || isChangedSending
                if (isChanged) {
                    updateDayIndexes()
                }
                isChanged
            }

    /**
     * The system item is rebuilt immediately, so addressProvider is called here and not when the
     * item is shown.
     */
    fun updatePartnerStatus(partnerStatus: String?, addressProvider: (String) -> String) {
        this.partnerStatus = partnerStatus
        systemItem = buildSystemItem(addressProvider)
    }
}
