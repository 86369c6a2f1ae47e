/*
 * Countdown timer that takes a length in seconds, turns it into milliseconds and reports the
 * seconds left to a listener once per second, then tells it when the time is up.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class CountDownButtonTimer extends CountDownTimer {
    public interface OnCountTimerListener {
        void onCountTick(long time);

        void onCountFinished();
    }

    private static final long INTERVAL_MS = 1000;
    private final OnCountTimerListener listener;

    public CountDownButtonTimer(long totalTimeSeconds,
            OnCountTimerListener wlistener) {
        // E.g. totalTimeSeconds 60 becomes 60000 ms, ticking every 1000 ms.
        super(totalTimeSeconds * 1000, INTERVAL_MS);
        listener = new WeakReference<OnCountTimerListener>(wlistener).get();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59980 ms left is reported as 59.
        final long remainSeconds = millisUntilFinished / 1000;
        listener.onCountTick(remainSeconds);
    }

    @Override
    public void onFinish() {
        listener.onCountFinished();
    }
}
