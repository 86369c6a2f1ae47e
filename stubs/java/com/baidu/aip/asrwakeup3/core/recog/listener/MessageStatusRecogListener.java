// Stand-in for the Baidu speech demo core module (com.baidu.aip.asrwakeup3.core.recog): only the members this app calls. Not the real SDK.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;
import android.os.Message;

/**
 * Sends each recognizer event to the handler: what = the status, obj = the event's JSON (null
 * when it has none).
 */
public class MessageStatusRecogListener {

    public static final int STATUS_READY = 3;
    public static final int STATUS_FINISHED = 6;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    public void onAsrReady() {
        handler.sendMessage(Message.obtain(handler, STATUS_READY, null));
    }

    public void onAsrFinalResult(String json) {
        handler.sendMessage(Message.obtain(handler, STATUS_FINISHED, json));
    }
}
