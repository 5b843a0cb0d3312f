/*
 * Error request state that equals another only when both carry the same requestId, with two null
 * ids also equal. A null id hashes to 0, which keeps hashing consistent with equality.
 */
package webview

class RequestErrorState(val requestId: String?) : RequestState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestErrorState) return false
        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        return requestId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Error(requestId=$requestId)"
    }
}
