/*
 * Posts one download progress notification and updates it in place under a fixed id. From Android
 * O a notification channel is needed, so the constructor creates one and builds a
 * Notification.Builder on it. Older versions use NotificationCompat.Builder instead. Only one
 * builder is ever set, and each method repeats the same SDK check to choose it. The application
 * context is used, so the helper keeps no activity alive.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenbetra.protectlovehomenurse.App;
import com.zenbetra.protectlovehomenurse.R;

/**
 * Description:apk升级通知栏工具类
 */
public class AppUpdateNotificationHelper {

    private static final String CHANNEL_ID = "channel_1";
    private static final String CHANNEL_NAME = "channel_name_1";
    /**
     * A fixed id makes each notify replace the same notification and lets cancel remove it.
     */
    private static final int NOTIFICATION_ID = 0x100;
    private final Context context = App.getInstance();
    private final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private Notification.Builder builder;
    private NotificationCompat.Builder compatBuilder;
    /**
     * Last progress value passed in; starts at 0.
     */
    private int lastProgress;

    public AppUpdateNotificationHelper(String title, String contentText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound. Creating a channel whose id
            // already exists does not make a second channel.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            builder=new Notification.Builder(context,CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(contentText)
                    .setContentTitle(title)
                    .setProgress(100,0,false);
        } else {
            compatBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(contentText)
                    .setContentTitle(title)
                    .setProgress(100,0,false);
        }
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {
            notificationManager.notify(NOTIFICATION_ID, compatBuilder.build());
        }
    }

    public void updateProgress(long progress,String contentText){
        // Posts only when progress rises: from the start, 42 posts, a second 42 is skipped and 43
        // posts. An initial 0 is skipped because 0 < 0 is false.
        if (lastProgress < (int)progress){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setContentText(contentText);
                builder.setProgress(100,(int)progress,false);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            } else {
                compatBuilder.setContentText(contentText);
                compatBuilder.setProgress(100,(int)progress,false);
                notificationManager.notify(NOTIFICATION_ID, compatBuilder.build());
            }
        }
        // Stored even when nothing was posted, so after 50 then 10, a later 20 is posted because
        // 20 > 10.
        lastProgress = (int)progress;
    }

    public void cancel(){
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
