package com.cysaria.domain.api.exception

/**
 * A reply with an HTTP error status. 401 means the session is not (or no longer) signed in.
 */
open class ApiHttpException(
    requestUrl: String,
    requestId: String,
    code: Int,
) : NetworkRequestException(requestUrl, requestId, code) {

    val isAuthException: Boolean
        get() = code == 401
}

class ApiBadGatewayException(requestUrl: String, requestId: String) : ApiHttpException(requestUrl, requestId, 502)

class ApiRequestTimeoutException(requestUrl: String, requestId: String) : ApiHttpException(requestUrl, requestId, 408)

class ApiForbiddenException(requestUrl: String, requestId: String) : ApiHttpException(requestUrl, requestId, 403)

class ApiTooManyRequestsException(requestUrl: String, requestId: String) : ApiHttpException(requestUrl, requestId, 429)
