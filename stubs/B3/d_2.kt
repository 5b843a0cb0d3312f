package B3

import com.google.android.gms.internal.measurement.S_2
import com.google.android.gms.measurement.internal.zzo

// Stand-in for a shrunk measurement task: kind 10 answers the listener for the app metadata.
class d_2(private val service: Any?, private val metadata: zzo, private val listener: S_2, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) listener.g(null)
    }
}
