/*
 * Treats null and a zero-length sequence alike as empty; whitespace counts as content.
 */
package com.zenbetra.common.utils;

/**
 * 数据判断工具
 */
public final class RxDataUtils {

    private RxDataUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
