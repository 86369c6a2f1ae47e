// Stand-in for JPush (cn.jpush.android): only the members this app calls. Not the real SDK.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the answers to JPushInterface's alias and tag calls (broadcast action
 * cn.jpush.android.intent.RECEIVE_MESSAGE, category = the app's package) and hands each to the
 * matching method. The methods do nothing unless overridden; the stand-in sends no tag-check or
 * mobile-number answers.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    // 以下为替身内部约定：JPushInterface 发出的广播及其附加数据
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.stub.OPERATION";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.stub.MESSAGE";
    public static final int OPERATION_TAG = 1;
    public static final int OPERATION_ALIAS = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_OPERATION, 0)) {
            case OPERATION_TAG:
                onTagOperatorResult(context, message);
                break;
            case OPERATION_ALIAS:
                onAliasOperatorResult(context, message);
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
