package com.cysaria.v3.widgets.web;

/** The web view met an SSL error. */
public final class WebViewSslException extends Exception {
    public WebViewSslException(String message) {
        super(message);
    }
}
