/*
 * Chat contract: loading the latest and older pages of messages, queuing outgoing messages and
 * sending them, blocking, clearing history, and partner and chat state queries. Message lengths
 * are capped at 16,000 characters.
 */
package com.cysaria.domain.logic;

import android.util.Pair;

import com.cysaria.domain.model.ChatState;
import com.cysaria.domain.model.Partner;
import com.cysaria.v3.model.ChatMessage;
import com.cysaria.v3.model.SendingMessage;

import java.util.List;

import rx.Observable;

public interface ChatLogic {

    /**
     * The same 16,000 limit is repeated in Companion, and the two must stay equal.
     */
    int MAX_CHAT_MESSAGE_LENGTH = 16_000;

    final class Companion {
        public final static int MAX_CHAT_MESSAGE_LENGTH = 16_000;

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    Observable<List<ChatMessage>> getLatestMessages(long partnerId, boolean fromStart);

    Observable<Pair<List<ChatMessage>, Boolean>> getOlderMessages(long partnerId, Long messageId);

    /**
     * Returns a plain list on the caller's thread rather than an Observable.
     */
    List<SendingMessage> getSendingMessagesFromDbSync(long partnerId);

    /**
     * partnerId is boxed here and in scheduleSendingMessages, unlike in the other methods.
     */
    Observable<Boolean> sendAll(Long partnerId);

    Observable<?> blockUser(long partnerId);

    Observable<ChatState> getChatState(long partnerId);

    Observable<Partner> queryPartner(long partnerId);

    Observable<?> clearMessageHistory(long partnerId);

    void saveNewMessage(SendingMessage sendingMessage);

    void scheduleSendingMessages(Long partnerId);

    int getPartnerNotificationId(long partnerId);
}
