/*
 * Initialization failure carrying a code; only ERROR_INIT_COOKIE_RECOVERABLE marks it recoverable.
 */
package com.cysaria.domain.api.exception

class InitException(
    val code: Int
): Exception() {

    companion object {
        const val ERROR_INIT_COOKIE = 1
        const val ERROR_INIT_COOKIE_RECOVERABLE = 2
    }

    val isRecoverable = code == ERROR_INIT_COOKIE_RECOVERABLE
}
