package completion

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import logging.Logger
import rx.functions.Action0

/**
 * A reply typed into a message notification has been sent: that chat's notification is taken down.
 */
class ReplySentAction(
    val receiver: ReplyBroadcastReceiver,
    val context: Context,
    val conversationId: Int
) : Action0 {
    override fun call() {
        Logger.log("Reply sent, cancel notification $conversationId")
        NotificationManagerCompat.from(context).cancel(conversationId)
    }
}
