/*
 * Ignores the intent's contents. Each broadcast it receives posts a DefaultEvent with code 4101 on
 * the RxBus singleton, so subscribers filter on that code.
 */
package com.zenbetra.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.utils.RxBus;

public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getInstance().post(new DefaultEvent(4101));
    }
}
