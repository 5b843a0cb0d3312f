package S4

import android.content.Intent

// Stand-in for a shrunk Firebase intent handler: a(intent) takes an intent.
fun interface g_2 {
    fun a(intent: Intent)
}
