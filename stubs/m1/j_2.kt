package m1

import android.os.IBinder
import android.os.Messenger

// Stand-in for a Play services messenger wrapper (shrunk) over a service binder.
class j_2(binder: IBinder) {
    @JvmField
    val messenger = Messenger(binder)
}
