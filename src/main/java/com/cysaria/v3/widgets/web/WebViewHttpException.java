/*
 * A network exception for a failed web view load that also carries a request id and puts it in the
 * message.
 */
package com.cysaria.v3.widgets.web;

import app.util.SharedUtils;

public class WebViewHttpException extends WebViewNetworkException {
    private final String requestId;

    public WebViewHttpException(String requestId, String url, int errorCode) {
        super(url, errorCode);
        this.requestId = requestId;
    }

    /**
     * Combines the error code, the URL and the request id; for code 404 the message starts
     * "Received 404 error while loading", followed by the URL and then the id in brackets.
     */
    @Override
    public String getMessage() {
        int a = getErrorCode();
        String b = getUrl();
        String str = this.requestId;
        return SharedUtils.appendTwoStrings(new StringBuilder("Received ").append(a).append(" error while loading ").append(b).append(" [id: "), str, "]");
    }
}
