package com.cysaria.v3.widgets.web;

/** The web view's render process went away. */
public final class WebViewRenderProcessException extends Exception {
    public WebViewRenderProcessException(String message) {
        super(message);
    }
}
