/*
 * User record kept as JSON by UserCache. CacheUser holds the login identity and its expiry, and
 * customData holds caller-defined JSON.
 */
package com.zenbetra.common.cache;

public class UserRelevantInfo {
    public CacheUser cachedUser;
    public boolean loggedIn;
    public String customData;

    public static class CacheUser {
        public String userId;
        /**
         * 用户 token
         */
        public String token;

        /**
         * 过期时间
         */
        public long expireTime;
    }
}
