/*
 * Exposes verbose, debug, info, warn and error-level entry points in four argument shapes, and
 * each body ignores its arguments. Which overload a call reaches follows Java's rules, where
 * fixed-arity methods win over varargs. So debug(obj, "text") picks the tag form and debug("text",
 * ex) picks the Throwable form. Only calls that fit no fixed form, such as three arguments or two
 * non-String values, reach the Object... versions.
 */
package com.zenbetra.common.utils;

/**
 * 日志内容记录的工具类
 * 日志输出已关闭，所有方法均直接返回 -1。
 */
public final class LogUtil {

    private static final boolean debug = false;

    private LogUtil() {
    }

    // --------------------------------------------------------------------------
    // verbose
    // --------------------------------------------------------------------------
    public static int verbose(Object msg) {
        // Returns -1 whatever msg is, null included, and does no formatting or output.
        return -1;
    }

    public static int verbose(String msg) {
        return -1;
    }

    // --------------------------------------------------------------------------
    // debug
    // --------------------------------------------------------------------------
    public static int debug(String msg) {
        return -1;
    }

    public static int info(String msg) {
        return -1;
    }

    // --------------------------------------------------------------------------
    // warn
    // --------------------------------------------------------------------------
    public static int warn(String msg) {
        return -1;
    }

    // --------------------------------------------------------------------------
    // error
    // --------------------------------------------------------------------------
    public static int e(String msg) {
        return -1;
    }

    // --------------------------------------------------------------------------
    // verbose/debug/info/warn/error with join
    // --------------------------------------------------------------------------
    public static int verbose(Object... msg) {
        return -1;
    }

    public static int debug(Object... msg) {
        return -1;
    }

    public static int info(Object... msg) {
        return -1;
    }

    public static int warn(Object... msg) {
        return -1;
    }

    public static int e(Object... msg) {
        return -1;
    }

    /**
     * Concatenates the toString() of each non-null argument with no separator and skips nulls, so
     * joinArgs("id=", null, 7) gives "id=7". A null or empty array gives "".
     */
    private static String joinArgs(Object... args) {
        if (args == null || args.length <= 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (Object arg : args) {
            if (args != null && arg != null) {
                result.append(arg.toString());
            }
        }
        return result.toString();
    }

    // --------------------------------------------------------------------------
    // verbose/debug/info/warn/error with stacktrace
    // --------------------------------------------------------------------------
    public static int verbose(String msg, Throwable throwable) {
        return -1;
    }

    public static int debug(String msg, Throwable throwable) {
        return -1;
    }

    public static int info(String msg, Throwable throwable) {
        return -1;
    }

    public static int warn(String msg, Throwable throwable) {
        return -1;
    }

    public static int e(String msg, Throwable throwable) {
        return -1;
    }

    // --------------------------------------------------------------------------
    // verbose/debug/info/warn/error with tag
    // --------------------------------------------------------------------------
    public static int verbose(Object tag, String msg) {
        return -1;
    }

    public static int debug(Object tag, String msg) {
        return -1;
    }

    public static int info(Object tag, String msg) {
        return -1;
    }

    public static int warn(Object tag, String msg) {
        return -1;
    }

    public static int e(Object tag, String msg) {
        return -1;
    }

}
