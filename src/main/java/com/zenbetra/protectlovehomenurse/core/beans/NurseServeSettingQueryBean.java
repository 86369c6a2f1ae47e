/*
 * Holds the nurse's service settings: the days served plus a daily start and end time, kept as
 * text and never parsed here.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class NurseServeSettingQueryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Days 1 (Monday) to 7. Gson fills an ArrayList, which the caller adds to.
         */
        private List<Integer> serviceDays;
        private String serviceStartTime;//String	服务开始时间 H:mm
        private String serviceEndTime;//String	服务结束时间 H:mm

        /**
         * Returns the stored list itself, not a copy, so whatever the caller adds shows up in this
         * bean too.
         */
        public List<Integer> getServiceDays() {
            return serviceDays;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }
    }
}
