package messaging

import android.content.Intent
import java.util.concurrent.CompletableFuture

// Stand-in for the messaging SDK's bind request (not served): the intent and the result that its
// waiters block on.
class MessageIntentHandler(val intent: Intent) {
    val result = CompletableFuture<Any?>()
}
