/*
 * Keeps one UserRelevantInfo as JSON under "USER_INFO" in the given preferences. The record holds
 * the cached login (id, token, expiry), a logged-in flag and one caller-supplied JSON string.
 * Writers reload the record, change their part and save it whole, so saving a user keeps the
 * custom data and saving custom data keeps the user. Only clearUser is synchronized.
 */
package com.zenbetra.common.cache;

import android.content.SharedPreferences;

import com.zenbetra.common.utils.GsonUtil;

public class UserCache {

    private UserCache() {
    }

    /**
     * Deletes the whole record at once: the cached user, the logged-in flag and the custom data.
     */
    public static synchronized void clearUser(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("USER_INFO");

        editor.commit();
    }

    public static void saveUserInfo(SharedPreferences prefs, UserRelevantInfo info) {
        if (info != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("USER_INFO", GsonUtil.toJson(info));
            editor.commit();
        }
    }

    public static UserRelevantInfo getUserInfo(SharedPreferences prefs) {
        UserRelevantInfo userInfo = GsonUtil.fromJsonSafe(
                prefs.getString("USER_INFO", ""), UserRelevantInfo.class);

        return userInfo != null ? userInfo : new UserRelevantInfo();
    }

    /**
     * The expireTime read here is the absolute epoch-millisecond value written by saveCacheUser. A
     * value of zero or below counts as never expiring.
     */
    public static boolean isCacheUserExpired(SharedPreferences prefs) {
        UserRelevantInfo userInfo = getUserInfo(prefs);
        return userInfo.cachedUser != null &&
                userInfo.cachedUser.expireTime > 0 &&
                System.currentTimeMillis() - userInfo.cachedUser.expireTime > 0;
    }

    public static String getUserToken(SharedPreferences prefs) {
        UserRelevantInfo userInfo = getUserInfo(prefs);

        return userInfo.cachedUser != null ? userInfo.cachedUser.token : null;
    }

    public static String getUserId(SharedPreferences prefs) {
        UserRelevantInfo userInfo = getUserInfo(prefs);

        return userInfo.cachedUser != null ? userInfo.cachedUser.userId : null;
    }

    public static void saveCacheUser(SharedPreferences prefs,
                                     UserRelevantInfo.CacheUser cacheUser) {
        if (cacheUser != null) {
            // Turns the incoming lifetime in seconds into an absolute time one day early. Example:
            // with expireTime 604800, the stored value is now + 604800000 - 86400000 ms, which is
            // six days ahead. The caller's object is changed in place. The math is done in long
            // because expireTime is long.
            cacheUser.expireTime = System.currentTimeMillis()
                    + cacheUser.expireTime * 1000
                    - 24 * 60 * 60 * 1000;

            UserRelevantInfo userInfo = getUserInfo(prefs);
            userInfo.cachedUser = cacheUser;
            userInfo.loggedIn = true;

            saveUserInfo(prefs, userInfo);
        }
    }

    /**
     * The object becomes a JSON string nested inside the JSON record. A null object is ignored, so
     * the earlier value stays.
     */
    public static void saveCustomData(SharedPreferences prefs, Object object){
        if(object != null){
            UserRelevantInfo userInfo = getUserInfo(prefs);
            userInfo.customData = GsonUtil.toJson(object);

            saveUserInfo(prefs, userInfo);
        }
    }

    public static String getCustomData(SharedPreferences prefs){
        UserRelevantInfo userInfo = getUserInfo(prefs);
        return userInfo!=null ? userInfo.customData : null;
    }
}
