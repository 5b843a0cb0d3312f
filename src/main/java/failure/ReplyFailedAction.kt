package failure

import android.content.Context
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import logging.Logger
import rx.functions.Action1

/**
 * A reply typed into a message notification could not be sent. It stays among the pending messages,
 * and the chat worker sends it later.
 */
class ReplyFailedAction(
    val receiver: ReplyBroadcastReceiver,
    val context: Context,
    val senderId: Long
) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Logger.logError(error, "Reply to $senderId not sent")
        receiver.logic.scheduleSendingMessages(senderId)
    }
}
