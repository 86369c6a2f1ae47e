/*
 * Supplies empty handlers for the prepared, auto-complete, start-error and quit-fullscreen events,
 * so a subclass overrides just the one it needs and has no reason to call super.
 */
package com.zenbetra.protectlovehomenurse.widget.video.listener;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback with every event a no-op; subclasses override only the events they need.
 */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }
}
