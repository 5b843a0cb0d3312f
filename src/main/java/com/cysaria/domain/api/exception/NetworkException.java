/*
 * Abstract base for network failures; each constructor passes its arguments unchanged to the
 * matching Exception constructor. It is a checked exception, so it must be declared or caught.
 */
package com.cysaria.domain.api.exception;

public abstract class NetworkException extends Exception {
    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
