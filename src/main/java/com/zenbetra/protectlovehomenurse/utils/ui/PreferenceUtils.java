package com.zenbetra.protectlovehomenurse.utils.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 工具类
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;

    private SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // The application context is kept, so an activity passed in is not leaked.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }
}
