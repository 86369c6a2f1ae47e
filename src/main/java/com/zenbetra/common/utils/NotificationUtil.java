/*
 * Reports whether the user allows this app's notifications, through NotificationManagerCompat,
 * which covers the differences between Android versions.
 */
package com.zenbetra.common.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检测
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
