/*
 * Holds the login reply: one nested data object with an access token, a refresh token and a
 * lifetime, each exposed only through a read-only getter.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class LoginBean {

    private DataBean data;

    /**
     * Returns the field as it is; it stays null until something assigns it, so check it before
     * reading the tokens.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;//String	访问令牌
        private String refreshToken;//String	刷新令牌
        private long expiredIn;//Number	有效期(秒)

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getExpiredIn() {
            return expiredIn;
        }
    }
}
