/*
 * Exposes methods that page script in a WebView can call to drive a HealthFilesActivity, and
 * passes voice results back into the page. Each method acts only when the wrapped activity is a
 * HealthFilesActivity and does nothing for any other activity. The two start methods post their
 * work to the UI thread because JavaScript bridge calls arrive on a separate thread.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zenbetra.common.anno.NotProguard;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HealthFilesActivity;

import java.lang.ref.WeakReference;

public class AndroidInterface {

    private final Activity activity;

    public AndroidInterface(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.activity = activityWeakReference.get();
    }

    @JavascriptInterface
    @NotProguard
    public void startAppointmentService() {
        // The activity is fixed once in the constructor, so this check decides for the object's
        // whole life whether its calls do anything.
        if (activity != null && activity instanceof HealthFilesActivity) {
            final HealthFilesActivity healthFilesActivity = (HealthFilesActivity) activity;
            healthFilesActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    healthFilesActivity.finishOrStartServe();
                }
            });
        }
    }

    /**
     * 开始识别
     */
    @JavascriptInterface
    @NotProguard
    public void startRecognizer() {
        if (activity != null && activity instanceof HealthFilesActivity) {
            final HealthFilesActivity healthFilesActivity = (HealthFilesActivity) activity;
            healthFilesActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    healthFilesActivity.startVoiceRecognition();
                }
            });
        }
    }

    /**
     * 结束识别
     */
    @JavascriptInterface
    @NotProguard
    public void stopRecognizer() {
        if (activity != null && activity instanceof HealthFilesActivity) {
            final HealthFilesActivity healthFilesActivity = (HealthFilesActivity) activity;
            healthFilesActivity.stopVoiceRecognition();
        }
    }

    /**
     * 语音回调
     */
    @NotProguard
    public void baiduVoiceCallback(int code, String result) {
        // Lacks @JavascriptInterface, so the WebView does not expose this method to page script;
        // it only sends data toward the page.
        if (activity != null && activity instanceof HealthFilesActivity) {
            HealthFilesActivity healthFilesActivity = (HealthFilesActivity) activity;
            // Passes the function name, the code turned into text (0 becomes "0") and the result
            // to the page's script access.
            healthFilesActivity.getAgentWeb().getJsEntraceAccess().quickCallJs("baiduVoiceCallback", code + "", result);
        }
    }

}
