/*
 * Immutable holder: the constructor stores the four values in final fields and nothing changes
 * them afterwards. RetryUrl keeps the url and method as plain strings, apart from the okhttp
 * Request.
 */
package com.zenbetra.common.retrofit.base;

import java.lang.reflect.Type;

import okhttp3.Request;

import rx.Subscriber;

/**
 * A request refused for an expired token, with what is needed to send it again: the subscriber
 * waiting for it and the type its answer is parsed to.
 */
public class RetryRequest {
    private final Request request;
    private final Subscriber subscriber;
    private final Type type;
    private final RetryUrl retryUrl;

    public RetryRequest(Request request, Subscriber subscriber, Type type, RetryUrl retryUrl) {
        this.request = request;
        this.subscriber = subscriber;
        this.type = type;
        this.retryUrl = retryUrl;
    }

    /**
     * Url and method of the refused request.
     */
    public static class RetryUrl {
        private final String url;
        private final String method;

        public RetryUrl(String url, String method) {
            this.url = url;
            this.method = method;
        }
    }
}
