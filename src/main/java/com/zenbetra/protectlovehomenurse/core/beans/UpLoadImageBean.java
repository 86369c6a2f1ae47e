/*
 * Holds an image upload reply whose data object carries only the address of the stored picture,
 * read through getUrl.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class UpLoadImageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;//String	图片地址

        public String getUrl() {
            return url;
        }
    }
}
