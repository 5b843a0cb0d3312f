package shared

import java.io.IOException

// Stand-in for the measurement SDK's network result callback (shrunk).
interface NetworkCallback {
    fun onNetworkResult(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?)
}
