/*
 * Passes code, body and request to the parent constructor, which builds the message and reason,
 * and also keeps the request. With a 401 code the parent creates no ReportError.
 */
package com.zenbetra.common.retrofit.exception;

import okhttp3.Request;

/**
 * Login expired (HTTP 401), with the refused request so it can be sent again.
 */
public class HttpTokenExpireException extends HttpCommonTimeException {
    private final Request retryRequest;

    public HttpTokenExpireException(int code, String errMsg, Request request) {
        super(code, errMsg, request);
        this.retryRequest = request;
    }

    public Request getRetryRequest() {
        return retryRequest;
    }
}
