package com.cysaria.domain.api.exception

/**
 * A request failed on the network and the connectivity probe failed too.
 */
class NoInternetException(cause: Throwable) : NetworkException(cause)

/**
 * The server was reached but the connection to it broke down (timeout or bad gateway).
 */
class NoConnectionException(cause: Throwable) : NetworkException(cause)
