package com.google.android.gms.internal.measurement

import android.os.Bundle

// Stand-in for a measurement result receiver (shrunk, Play services not served): g() is handed the
// answer, or null when there is none.
fun interface S_2 {
    fun g(result: Bundle?)
}
