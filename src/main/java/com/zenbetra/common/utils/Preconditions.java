/*
 * Checks a reference for null, throwing NullPointerException with String.valueOf(errorMessage) as
 * its message, and otherwise returns the reference so the check can be used inline.
 */
package com.zenbetra.common.utils;

import android.support.annotation.NonNull;

/**
 *  基础的参数检查方法。
 */
public class Preconditions {
    @NonNull
    public static  <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }
}
