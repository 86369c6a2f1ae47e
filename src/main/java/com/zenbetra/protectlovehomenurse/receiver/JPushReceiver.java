/*
 * Handles JPush broadcasts: each intent's notification id and extras are read and logged. A
 * received notification or message is removed from the tray when no user is logged in. An opened
 * notification is cleared and brings ServeOrderActivity to the front.
 */
package com.zenbetra.protectlovehomenurse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeOrderActivity;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when the extra is absent, as it can be for a custom message, so
        // the clear calls below then pass 0.
        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.e("notificationId=" + notificationId);
        LogUtil.e("extras=" + extras);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()) ||
                JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 处理通知
            // 未登录时清除该通知
            if (!CacheManager.getInstance().isLoggedIn()) {
                JPushInterface.clearNotificationById(context, notificationId);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 跳到指定的页面
            JPushInterface.clearNotificationById(context, notificationId);

            Intent orderIntent = new Intent(context, ServeOrderActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context, which is not an
            // activity; CLEAR_TOP closes any activities stacked above an existing
            // ServeOrderActivity in that task.
            orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(orderIntent);
        }
    }

}
