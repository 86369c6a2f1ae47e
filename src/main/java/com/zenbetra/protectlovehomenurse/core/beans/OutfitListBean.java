/*
 * Holds a list of practice units: data wraps a list whose entries carry only a unit name. Both
 * data and the list are null until assigned.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class OutfitListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String licenseName;//String	执业单位名称

            public String getLicenseName() {
                return licenseName;
            }
        }
    }
}
