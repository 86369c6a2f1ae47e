/*
 * Formats millisecond values and server date text with SimpleDateFormat in the default locale.
 * Text goes through parse, which tries a millisecond number first and then the patterns from
 * longest to shortest; text it cannot parse is returned unchanged.
 */
package com.zenbetra.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化工具
 */
public final class DateUtil {

    /**
     * 服务端日期文本的格式，长的在前（parse 只读前缀）
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateUtil() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @param date 毫秒数字串或 "yyyy-MM-dd[ HH:mm[:ss]]"（如 "2019-3-5"）；无法解析时原样返回
     */
    public static String formatDate(String date, String pattern) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    /**
     * 同 formatDate，用于带时分的显示
     */
    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * "08:30" -> 8.5
     */
    public static float timeToHours(String time) {
        String[] parts = time.split(":");
        // Minutes are divided by 60f, so "08:30" is 8 + 30/60 = 8.5. Text without a colon throws
        // ArrayIndexOutOfBoundsException.
        return Integer.parseInt(parts[0].trim()) + Integer.parseInt(parts[1].trim()) / 60f;
    }

    private static Date parse(String date) {
        if (date == null || date.trim().length() == 0) {
            return null;
        }
        // Nine or more digits are read as milliseconds; shorter digit runs fall through to the
        // patterns.
        if (date.trim().matches("\\d{9,}")) {
            return new Date(Long.parseLong(date.trim()));
        }
        for (String p : INPUT_PATTERNS) {
            try {
                // A fresh SimpleDateFormat per call means no instance is shared between threads,
                // which that class does not support.
                return new SimpleDateFormat(p, Locale.getDefault()).parse(date.trim());
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        return null;
    }
}
