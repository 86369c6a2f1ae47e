/*
 * Holds a bank list reply: data wraps a list of entries, each carrying only a bank name. getList
 * returns the stored list itself, not a copy.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class QueryBanksBean {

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

            private String name;//String	银行名称

            public String getName() {
                return name;
            }
        }
    }
}
