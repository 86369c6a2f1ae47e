/*
 * Process-wide facade over the private "COMMON_SP_FILE" SharedPreferences. It forwards app
 * settings to AppInfoCache and the login record to UserCache. setContext must run before any other
 * method that touches storage, because getPreferences fails its Preconditions check while context
 * is null. Nothing is held in memory here: every getter re-reads and re-parses the stored JSON.
 * Every setter reloads, changes one field and commits.
 */
package com.zenbetra.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbetra.common.utils.GsonUtil;
import com.zenbetra.common.utils.Preconditions;

public class CacheManager {

    /**
     * Created lazily by getInstance, which uses no locking.
     */
    private static CacheManager instance;
    /**
     * Supplied by setContext and kept for as long as the singleton lives.
     */
    private Context context;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Removes only the "USER_INFO" record. Settings, extras and the device id stored under
     * "APP_INFO" remain.
     */
    public void clearUser() {
        UserCache.clearUser(getPreferences());
    }

    /**
     * Looked up again on every call. The check throws while setContext has not supplied a context.
     */
    private SharedPreferences getPreferences() {
        Preconditions.checkNotNull(context, "CacheManager#init() can only be called once");
        return context.getSharedPreferences("COMMON_SP_FILE", Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAccepted() {
        AppRelevantInfo appRelevantInfo = AppInfoCache.getAppInfo(getPreferences());
        return appRelevantInfo.privacyAccepted;
    }

    /**
     * Both getPreferences calls name the same file with the same mode, so the read and the write
     * go to one store.
     */
    public void setPrivacyAccepted(boolean privacyAccepted) {
        AppRelevantInfo appRelevantInfo = AppInfoCache.getAppInfo(getPreferences());
        appRelevantInfo.privacyAccepted = privacyAccepted;
        AppInfoCache.saveAppInfo(getPreferences(), appRelevantInfo);
    }

    /**
     * Set when the user dismisses the notification dialog.
     */
    public boolean isNotificationDialogIgnored() {
        return AppInfoCache.getAppInfo(getPreferences()).notificationDialogIgnored;
    }

    public void setNotificationDialogIgnored(boolean ignored) {
        AppRelevantInfo appRelevantInfo = AppInfoCache.getAppInfo(getPreferences());
        appRelevantInfo.notificationDialogIgnored = ignored;
        AppInfoCache.saveAppInfo(getPreferences(), appRelevantInfo);
    }

    /**
     * Reads the flag that saveCacheUser sets. After clearUser it falls back to false, because the
     * default record is used.
     */
    public boolean isLoggedIn() {
        return UserCache.getUserInfo(getPreferences()).loggedIn;
    }

    public void saveCustomData(Object object) {
        UserCache.saveCustomData(getPreferences(), object);
    }

    /**
     * Returns null when nothing is stored or when fromJsonSafe returns null. For example,
     * saveCustomData(profile) stores profile's Gson JSON, and getCustomData(Profile.class) parses
     * it back into a new Profile.
     */
    public <T> T getCustomData(Class<T> classOfT){
        String customData = UserCache.getCustomData(getPreferences());
        return TextUtils.isEmpty(customData) ? null : GsonUtil.fromJsonSafe(customData, classOfT);
    }

    /**
     * True only when a cached user exists, its stored expiry is positive and the current time has
     * passed it.
     */
    public boolean isUserExpired() {
        return UserCache.isCacheUserExpired(getPreferences());
    }

    public String getUserToken() {
        return UserCache.getUserToken(getPreferences());
    }

    public String getUserId() {
        return UserCache.getUserId(getPreferences());
    }

    /**
     * UserCache converts cacheUser.expireTime in place from a lifetime into an absolute time, and
     * marks the user logged in.
     */
    public void saveCacheUser(UserRelevantInfo.CacheUser cacheUser) {
        UserCache.saveCacheUser(getPreferences(), cacheUser);
    }

    public String getChannel() {
        AppRelevantInfo appInfo = AppInfoCache.getAppInfo(getPreferences());
        return appInfo != null ? appInfo.channel : null;
    }

    public void setChannel(String channel) {
        AppRelevantInfo appInfo = AppInfoCache.getAppInfo(getPreferences());
        appInfo.channel = channel;
        AppInfoCache.saveAppInfo(getPreferences(), appInfo);
    }

    public boolean isGuideShown() {
        AppRelevantInfo appInfo = AppInfoCache.getAppInfo(getPreferences());
        return appInfo != null ? appInfo.guideShown : false;
    }

    public void setGuideShown(boolean guideShown) {
        AppRelevantInfo appInfo = AppInfoCache.getAppInfo(getPreferences());
        appInfo.guideShown = guideShown;
        AppInfoCache.saveAppInfo(getPreferences(), appInfo);
    }

    /**
     * Extras belong to the app record rather than the user record, so they survive clearUser.
     */
    public String getExtra(String key) {
        return AppInfoCache.getExtra(getPreferences(), key);
    }

    public void putExtra(String key, String val) {
        AppInfoCache.putExtra(getPreferences(), key, val);
    }

    public void saveDeviceId(String deviceId) {
        AppInfoCache.saveDeviceId(getPreferences(), deviceId);
    }

    public String getDeviceId() {
        return AppInfoCache.getDeviceId(getPreferences());
    }
}
