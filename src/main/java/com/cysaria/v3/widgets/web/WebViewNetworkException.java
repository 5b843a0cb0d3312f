package com.cysaria.v3.widgets.web;

/**
 * A page of the site that failed to load in the web view, with the error code it failed with.
 */
public class WebViewNetworkException extends Exception {
    private final String url;
    private final int errorCode;

    public WebViewNetworkException(String url, int errorCode) {
        this.url = url;
        this.errorCode = errorCode;
    }

    public final String getUrl() {
        return url;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return "Received " + errorCode + " error while loading " + url;
    }
}
