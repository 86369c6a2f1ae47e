/*
 * Holds the server's latest-version reply as read-only fields filled by Gson. versionName is text
 * that can be compared with the installed version, and forceUpdate is false when the server leaves
 * it out.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class AppVersionBean {

    /**
     * Null when the server has no version to offer.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String versionName;//String	最新版本名
        private boolean forceUpdate;//Boolean	是否强制更新
        private String content;//String	更新内容
        private String url;//String	apk下载地址

        public String getVersionName() {
            return versionName;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
