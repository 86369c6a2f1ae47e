// Stand-in for the Baidu speech demo core module (com.baidu.aip.asrwakeup3.core.recog): only the members this app calls. Not the real SDK.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;

import java.util.Map;

/**
 * There is no speech engine: start() reports "ready", stop() a final result with an empty best
 * result, through the listener.
 */
public class MyRecognizer {

    private final MessageStatusRecogListener listener;
    private boolean started;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.listener = listener;
    }

    /**
     * The params map is ignored here, whereas the real recognizer passes it to the engine as its
     * start settings.
     */
    public void start(Map params) {
        started = true;
        listener.onAsrReady();
    }

    public void stop() {
        if (started) {
            started = false;
            listener.onAsrFinalResult("{\"results_recognition\":[\"\"],\"result_type\":\"final_result\",\"best_result\":\"\"}");
        }
    }

    public void release() {
        started = false;
    }
}
