/*
 * Holds a recording upload reply whose data object carries only the address of the stored audio
 * file.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class UpLoadRecoredBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;//String	录音文件地址

        public String getUrl() {
            return url;
        }
    }
}
