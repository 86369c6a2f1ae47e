/*
 * Receives JPush's asynchronous results for tag, alias, tag-check and mobile-number operations and
 * passes each one, with its context, unchanged to the matching static handler in JPushTagAlias, so
 * the result handling lives there.
 */
package com.zenbetra.protectlovehomenurse.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenbetra.protectlovehomenurse.utils.JPushTagAlias;

public class TagAliasCallbackReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushTagAlias.handleTagAliasResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushTagAlias.handleAliasResult(context, jPushMessage);
    }

    /**
     * The tag-check result has its own callback and handler, separate from the other tag
     * operations.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushTagAlias.handleTagCheckResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushTagAlias.handleMobileNumberResult(context, jPushMessage);
    }

}
