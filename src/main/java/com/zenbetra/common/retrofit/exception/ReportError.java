/*
 * Plain holder with public mutable fields. Each constructor sets reportType and only its own
 * fields, so a THROWABLE report has code 0 with null result and original, and a NET_REQUEST report
 * has a null throwable.
 */
package com.zenbetra.common.retrofit.exception;

import okhttp3.Request;

/**
 * An error to report: either a throwable, or a failed request with its code and answer.
 */
public class ReportError {

    public enum ReportType {
        THROWABLE, NET_REQUEST
    }

    public ReportType reportType;
    public Throwable throwable;
    public int code;
    public String result;
    public Request original;

    public ReportError(Throwable throwable) {
        this.reportType = ReportType.THROWABLE;
        this.throwable = throwable;
    }

    public ReportError(int code, String result, Request original) {
        this.reportType = ReportType.NET_REQUEST;
        this.code = code;
        this.result = result;
        this.original = original;
    }
}
