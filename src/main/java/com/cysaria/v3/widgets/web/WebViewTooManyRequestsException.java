/*
 * A separate type for 429 failures; the request id, URL and error code go to WebViewHttpException
 * unchanged.
 */
package com.cysaria.v3.widgets.web;

/** A page answered 429. */
public final class WebViewTooManyRequestsException extends WebViewHttpException {
    public WebViewTooManyRequestsException(String requestId, String url, int errorCode) {
        super(requestId, url, errorCode);
    }
}
