/*
 * Describes a failed API request by URL, request id and code, and appends any server-given reasons
 * to the inherited message.
 */
package com.cysaria.domain.api.exception

class ApiResponseException(
    requestUrl: String,
    requestId: String,
    code: Int,
    private val reasons: List<String>? = emptyList()
) : NetworkRequestException(
    requestUrl = requestUrl,
    requestId = requestId,
    code = code,
) {

    override val message: String
        get() {
            val reasonsStr = buildReasonString()
            return buildString {
                append(super.message)
                if (!reasonsStr.isNullOrEmpty()) {
                    append(" (Reason: $reasonsStr) ")
                }
            }
        }

    private fun buildReasonString(): String? {
        // Drops repeated reasons in first-seen order and joins them with ", ". A null list returns
        // null, which the getter treats like an empty one.
        return reasons?.distinct()?.joinToString()
    }

    companion object {
        const val ERROR_API_NULL_RESPONSE = 100
    }

}
