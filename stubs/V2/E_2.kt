package V2

import android.app.PendingIntent

// Stand-in for a Play services failed connection (shrunk): the result b and the client id a.
class E_2(@JvmField val b: Result, @JvmField val a: Int) {
    /** A connection result: its code c and the intent d that resolves it, if any. */
    class Result(@JvmField val c: Int, @JvmField val d: PendingIntent?)
}
