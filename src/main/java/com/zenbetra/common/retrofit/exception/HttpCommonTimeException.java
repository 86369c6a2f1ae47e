/*
 * Turns every kind of request failure into one IOException carrying a user-facing message, an HTTP
 * code (-1 when there was no answer) and, when the failure should be reported, a ReportError. The
 * public code-and-body constructor parses the body through the private constructor. The Throwable
 * constructors pick the message by the cause's type.
 */
package com.zenbetra.common.retrofit.exception;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.zenbetra.common.utils.GsonUtil;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Request;

/**
 * A failed network request. An IOException, so RequestInterceptor can throw it for a refused request.
 * A refusal body {"code":..,"reason":"..","message":".."} gives getReason() and getMessage();
 * any other body is the message as it is.
 */
public class HttpCommonTimeException extends IOException {
    private final int code;
    private String reason;
    private ReportError reportError;

    /**
     * A non-2xx answer. Server errors (5xx) are reported with the request; refusals are not.
     */
    public HttpCommonTimeException(int code, String errMsg, Request request) {
        // The body is parsed inside the this(...) call because a constructor may run no statement
        // before it. The parsed body is then handed to the private constructor.
        this(code, GsonUtil.fromJsonSafe(errMsg, ErrorBody.class), errMsg, request);
    }

    private HttpCommonTimeException(int code, ErrorBody body, String errMsg, Request request) {
        // Message order is the body's message, else the raw text, else the code. For example, an
        // empty answer with code 500 becomes "请求失败(500)".
        super(body != null && !TextUtils.isEmpty(body.message) ? body.message
                : !TextUtils.isEmpty(errMsg) ? errMsg : "请求失败(" + code + ")");
        this.code = code;
        this.reason = body != null ? body.reason : null;
        // Only 5xx answers get a ReportError; 4xx refusals such as 401 leave it null.
        if (code >= 500) {
            reportError = new ReportError(code, errMsg, request);
        }
    }

    /**
     * A non-2xx answer that did not pass RequestInterceptor (retrofit2.HttpException).
     */
    public HttpCommonTimeException(Throwable cause, int code) {
        super("请求失败(" + code + ")", cause);
        this.code = code;
        this.reportError = new ReportError(cause);
    }

    /**
     * Any other failure. Network trouble is not reported; everything else is.
     */
    public HttpCommonTimeException(Throwable cause) {
        super(messageOf(cause), cause);
        this.code = -1;
        // IOException causes count as network trouble and leave reportError null.
        if (!(cause instanceof IOException)) {
            reportError = new ReportError(cause);
        }
    }

    private static String messageOf(Throwable cause) {
        // SocketTimeoutException is itself an IOException, so it must be tested before the general
        // IOException branch, or timeouts would get the connection-failure text.
        if (cause instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (cause instanceof IOException) {
            return "网络连接失败，请检查网络";
        } else if (cause instanceof JsonParseException || cause instanceof JSONException || cause instanceof ParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }

    public int getCode() {
        return code;
    }

    /**
     * The refusal's machine reason, e.g. "Request expiration"; null when the body had none.
     */
    public String getReason() {
        return reason;
    }

    /**
     * Null when nothing needs reporting.
     */
    public ReportError getReportError() {
        return reportError;
    }

    /**
     * Shape of a refusal body.
     */
    private static class ErrorBody {
        String reason;
        String message;
    }
}
