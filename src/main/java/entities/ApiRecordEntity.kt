package entities

/**
 * One API call of the request history (table api_record), kept until the trace upload has sent it.
 * type is the HTTP method; dateSeconds is when the call started.
 */
data class ApiRecordEntity(
    val requestId: String,
    val url: String,
    val type: String?,
    val hasCookies: Boolean,
    val tookMs: Long,
    val httpCode: Int,
    val exMsg: String?,
    val dateSeconds: Long,
)
