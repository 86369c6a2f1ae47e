/*
 * Crash throwable built from a message or wrapping a cause. It extends Throwable directly, so
 * catch (Exception e) does not catch it.
 */
package com.zenbetra.common.exception;

/**
 * APP崩溃异常类
 */
public class AppCrashException extends Throwable {
    public AppCrashException(String detailMessage) {
        super(detailMessage);
    }
    public AppCrashException(Throwable exp) {
        super(exp);
    }
}
