// Stand-in for Firebase data transport's dropped-event record (not served here): the reasons.
package com.google.android.datatransport.runtime.firebase.transport

class LogEventDropped private constructor() {
    enum class Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
