// Stand-in for JPush (cn.jpush.android): only the members this app calls. Not the real SDK.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * There is no push service: init and debug mode do nothing, notifications are cleared through
 * the NotificationManager, and alias/tag calls keep the values here and answer at once (error
 * code 0, the sequence given) with a broadcast to the app's JPushMessageReceiver.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * The alias and tags are kept only in these static fields, so they are lost when the process
     * ends, whereas the real service keeps them on its server for the device.
     */
    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void clearAllNotifications(Context context) {
        // cancelAll removes every notification the app has posted, including ones JPush never
        // showed, whereas the real call clears only the notifications that JPush itself displayed.
        notificationManager(context).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        notificationManager(context).cancel(notificationId);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        answer(context, JPushMessageReceiver.OPERATION_ALIAS,
                new JPushMessage(sequence, 0, alias, null));
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        answer(context, JPushMessageReceiver.OPERATION_ALIAS,
                new JPushMessage(sequence, 0, null, null));
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, JPushMessageReceiver.OPERATION_ALIAS,
                new JPushMessage(sequence, 0, sAlias, null));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        if (tags != null) {
            sTags.addAll(tags);
        }
        answerTags(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        sTags.clear();
        answerTags(context, sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        answerTags(context, sequence);
    }

    private static void answerTags(Context context, int sequence) {
        Set<String> tags = new LinkedHashSet<>(sTags);
        answer(context, JPushMessageReceiver.OPERATION_TAG,
                new JPushMessage(sequence, 0, null, tags));
    }

    private static void answer(Context context, int operation, JPushMessage message) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, operation);
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
