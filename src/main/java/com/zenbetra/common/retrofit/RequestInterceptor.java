/*
 * OkHttp interceptor that strips Accept-Encoding from each request and adds an
 * x-http-method-override header to PATCH requests. It turns every unsuccessful response into an
 * exception: HttpTokenExpireException for 401 and HttpCommonTimeException for any other code. Both
 * carry the status code, the body text and the request that was sent.
 */
package com.zenbetra.common.retrofit;

import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.retrofit.exception.HttpTokenExpireException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private final String methodOverrideHeader = "x-http-method-override";
    private final String patchMethod = "PATCH";
    private final String acceptEncodingHeader = "Accept-Encoding";
    private final int unauthorizedCode = HttpURLConnection.HTTP_UNAUTHORIZED;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // ServiceGenerator registers this as a network interceptor, so this removes the header
        // that OkHttp added before the request leaves.
        builder.removeHeader(acceptEncodingHeader);

        if (request.method().equals(patchMethod)) {
            builder.header(methodOverrideHeader, patchMethod);
        }

        Request requestNew = builder.build();

        Response response = chain.proceed(requestNew);

        if (!response.isSuccessful()) {
            // Reading the body consumes it. On this path the response is never returned to the
            // caller.
            String errMsg = response.body().string();
            if (response.code() == unauthorizedCode) {
                throw new HttpTokenExpireException(response.code(), errMsg, requestNew);
            } else {
                throw new HttpCommonTimeException(response.code(), errMsg, requestNew);
            }
        }

        return response;
    }
}
