/*
 * The fields are filled one by one while a call is logged, then build copies them into an
 * ApiRecordEntity.
 */
package records

import entities.ApiRecordEntity

/**
 * Collects what the HTTP log interceptor learns about one call, then builds its history record.
 */
class ApiRecordBuilder {
    var url: String = ""
    var method: String? = null
    var isAuth: Boolean = false
    var eventDateTime: String? = null
    var eventTimeStamp: Double = 0.0
    var elapsedTimeMs: Long = 0
    var errorType: String? = null
    var errorMessage: String? = null
    var resultStatusCode: Int = 0
    var containsResultCookie: Boolean = false
    var requestId: String? = null
    var resultContent: String? = null

    /**
     * A missing requestId becomes empty, errorMessage wins over errorType, isAuth is stored as
     * hasCookies, and the timestamp is cut to whole seconds, e.g. 1700.9 gives 1700.
     */
    fun build(): ApiRecordEntity = ApiRecordEntity(
        requestId = requestId ?: "",
        url = url,
        type = method,
        hasCookies = isAuth,
        tookMs = elapsedTimeMs,
        httpCode = resultStatusCode,
        exMsg = errorMessage ?: errorType,
        dateSeconds = eventTimeStamp.toLong(),
    )
}
