package V2

import com.google.android.gms.common.ConnectionResult

// Stand-in for a Play services API caller (shrunk): o() reports a failed connection.
fun interface q_2 {
    fun o(result: ConnectionResult, e: Exception?)
}
