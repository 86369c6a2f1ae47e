/*
 * Stores one AppRelevantInfo as a JSON string under the "APP_INFO" key of the SharedPreferences
 * that the caller passes in. Every read parses the whole record. Every write loads the record,
 * changes one field and commits the whole object again. When a record is missing or cannot be
 * parsed, callers get a fresh default object, so they do not need null checks.
 */
package com.zenbetra.common.cache;

import android.content.SharedPreferences;

import com.zenbetra.common.utils.GsonUtil;

import java.util.HashMap;

public class AppInfoCache {

    private AppInfoCache() {
    }

    /**
     * The empty-string default covers a missing key. Whenever fromJsonSafe returns null, a new
     * AppRelevantInfo is returned instead.
     */
    public static AppRelevantInfo getAppInfo(SharedPreferences prefs) {
        AppRelevantInfo appInfo = GsonUtil.fromJsonSafe(
                prefs.getString("APP_INFO", ""), AppRelevantInfo.class);

        return appInfo != null ? appInfo : new AppRelevantInfo();
    }

    /**
     * A null info is ignored and leaves the stored record as it was. commit writes synchronously
     * before returning.
     */
    public static void saveAppInfo(SharedPreferences prefs, AppRelevantInfo info) {
        if (info != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("APP_INFO", GsonUtil.toJson(info));
            editor.commit();
        }
    }

    /**
     * The map created here is never saved; it only prevents a NullPointerException on the lookup.
     * A key that is not stored returns null.
     */
    public static String getExtra(SharedPreferences prefs, String key) {
        AppRelevantInfo appInfo = getAppInfo(prefs);
        if (appInfo.extras == null) {
            appInfo.extras = new HashMap<>();
        }
        return appInfo.extras.get(key);
    }

    /**
     * Reloads the stored record first so that fields written elsewhere survive, then saves the
     * whole record including the new entry.
     */
    public static void putExtra(SharedPreferences prefs, String key, String val) {
        AppRelevantInfo appInfo = getAppInfo(prefs);
        if (appInfo.extras == null) {
            appInfo.extras = new HashMap<>();
        }
        appInfo.extras.put(key, val);

        saveAppInfo(prefs, appInfo);
    }


    public static void saveDeviceId(SharedPreferences prefs, String deviceId) {
        AppRelevantInfo appInfo = getAppInfo(prefs);
        appInfo.deviceId = deviceId;

        saveAppInfo(prefs, appInfo);
    }

    public static String getDeviceId(SharedPreferences prefs) {
        AppRelevantInfo appInfo = getAppInfo(prefs);
        return appInfo.deviceId;
    }

}
