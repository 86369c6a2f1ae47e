// Stand-in for GSYVideoPlayer 1.x (com.shuyu.gsyvideoplayer): only the members this app calls. Not the real library.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape: by the device's rotation while enabled,
 * and on request (resolveByClick, backToProtVideo).
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    // 0 竖屏, 1 横屏, 2 反向横屏
    private int screenType = 0;
    private boolean enable = true;

    /**
     * The player is not kept here; the library's OrientationUtils uses it to switch the
     * full-screen button image when it turns the screen.
     */
    public OrientationUtils(Activity activity, GSYVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    setScreen(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 230 && rotation <= 310) {
                    setScreen(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation > 30 && rotation < 95) {
                    setScreen(2, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        orientationEventListener.enable();
    }

    private void setScreen(int type, int requestedOrientation) {
        if (screenType != type) {
            screenType = type;
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * Portrait goes to landscape, landscape back to portrait.
     */
    public void resolveByClick() {
        // Unlike the library, nothing here stops the sensor listener from turning the screen
        // straight back after this click.
        if (screenType == 0) {
            setScreen(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreen(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Back to portrait; answers the delay (ms) to wait before leaving full screen, 0 when it was
     * portrait already.
     */
    public int backToProtVideo() {
        if (screenType > 0) {
            setScreen(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
