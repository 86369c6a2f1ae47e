/*
 * Holds a nursing bag list reply: data is the list itself, and each entry carries an id, a name
 * and a receive status.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class MedikitListBean {

    /**
     * The nursing bags themselves, with no paging wrapper.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String medikitId;//String	护理包id
        private String name;//String	护理包名称
        private String receiveStatus;//String	领取状态 YES/NO

        public String getMedikitId() {
            return medikitId;
        }

        public String getName() {
            return name;
        }

        /**
         * The status comes back as raw text, not a boolean, so callers compare it against the
         * expected words themselves.
         */
        public String getReceiveStatus() {
            return receiveStatus;
        }
    }
}
