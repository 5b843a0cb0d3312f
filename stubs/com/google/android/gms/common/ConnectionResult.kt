// Stand-in for Play services' ConnectionResult (not served here): a status code.
package com.google.android.gms.common

class ConnectionResult(val errorCode: Int) {
    val isSuccess: Boolean get() = errorCode == SUCCESS

    /** The status code (shrunk name). */
    val c: Int get() = errorCode

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        const val DEVELOPER_ERROR = 10
    }
}
