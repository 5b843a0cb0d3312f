/*
 * Carries a 403 page failure's request id, URL and error code, all passed unchanged to
 * WebViewHttpException.
 */
package com.cysaria.v3.widgets.web;

/** A page answered 403. */
public final class WebViewForbiddenException extends WebViewHttpException {
    public WebViewForbiddenException(String requestId, String url, int errorCode) {
        super(requestId, url, errorCode);
    }
}
