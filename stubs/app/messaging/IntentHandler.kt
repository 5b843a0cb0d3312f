package app.messaging

import android.content.Intent

// Stand-in for the messaging SDK's shrunk intent handler.
fun interface IntentHandler {
    fun handle(intent: Intent)
}
