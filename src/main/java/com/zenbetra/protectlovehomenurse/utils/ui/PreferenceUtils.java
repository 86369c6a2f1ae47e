/*
 * Keeps one lazily created instance behind a synchronized getInstance, which returns the same
 * object on every call; the class has no other fields.
 */
package com.zenbetra.protectlovehomenurse.utils.ui;

import android.content.Context;

/**
 * SharedPreferences 工具类
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;

    private PreferenceUtils() {
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }
}
