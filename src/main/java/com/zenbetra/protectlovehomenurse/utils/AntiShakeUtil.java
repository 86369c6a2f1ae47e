/*
 * Tells whether a click on a view came too soon after the last accepted click on that same view.
 * The time of the last accepted click is stored in the view's own tag, keyed by its id, so each
 * view keeps its own state and nothing is shared statically.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * 防抖工具类
 */
public class AntiShakeUtil {

    /**
     * 两次点击控件的时间差
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * 记录上一次点击控件的时间
     */
    public static boolean isDoubleClick(@NonNull View v) {
        return isDoubleClick(v, MIN_CLICK_INTERVAL);
    }


    /**
     * @param v        控件
     * @param interval 两次点击间隔时间
     */
    public static boolean isDoubleClick(@NonNull View v, @IntRange(from = 0) long interval) {

        boolean isDoubleClick;

        long currentClickTime = System.currentTimeMillis();

        int id = v.getId();

        // No tag means this view has never been clicked before, so the first click is always
        // accepted.
        Object tag = v.getTag(id);

        if (tag == null) {

            isDoubleClick = false;

            v.setTag(id, currentClickTime);

        } else {

            // E.g. last accepted click at 10000 ms, now 10600 ms, interval 1000: 600 < 1000, so it
            // counts as a double click.
            isDoubleClick = (currentClickTime - (long) tag) < interval;

            // The time is stored only for accepted clicks, so clicks every 600 ms keep being
            // refused until 1000 ms pass since the last accepted one.
            if (!isDoubleClick) {
                v.setTag(id, currentClickTime);
            }
        }

        return isDoubleClick;

    }
}
