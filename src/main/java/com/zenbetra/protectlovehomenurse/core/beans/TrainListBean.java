/*
 * Holds a list of trainings with a record count; each entry carries an id, a name and an update
 * time, all as text.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.io.Serializable;
import java.util.List;

public class TrainListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int recordCnt;//int	总条数
        private List<ListBean> list;

        /**
         * A separate int, not computed from the list, so it can differ from getList().size().
         */
        public int getRecordCnt() {
            return recordCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a training can travel in a Bundle.
         */
        public static class ListBean implements Serializable {

            /**
             * All three fields are Strings, which are Serializable. No serialVersionUID is
             * declared, so Java computes one from the class shape, and adding or removing fields
             * changes it.
             */
            private String id;//String	培训id
            private String name;//String	培训名称
            private String lastUpdateTime;//String	更新时间 yyyy-MM-dd HH:mm:ss

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }
        }
    }
}
