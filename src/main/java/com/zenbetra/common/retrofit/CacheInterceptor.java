/*
 * Returns chain.proceed on the unmodified request, leaving url, headers and body as they are, so
 * adding this interceptor changes no traffic.
 */
package com.zenbetra.common.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor placed before the HTTP cache. Requests pass through unchanged; the
 * cache follows the server's own cache headers.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
