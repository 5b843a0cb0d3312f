package com.cysaria.domain.api.exception

/**
 * A request that reached the server and failed there, with the server's request id (may be empty)
 * and the HTTP status or API error code.
 */
open class NetworkRequestException(
    val requestUrl: String,
    val requestId: String,
    val code: Int,
) : NetworkException() {

    override val message: String
        get() = "Request to $requestUrl failed with code $code (request id $requestId)"
}
