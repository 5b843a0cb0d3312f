package V2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Stand-in for Play services' package-added receiver (shrunk): the context a it is registered on;
// an added package tells the callback.
class u_2(private val callback: g2.g_2) : BroadcastReceiver() {
    @JvmField
    var a: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        callback.run()
    }
}
