/*
 * Holds a count reply: one data object whose appointmentNum is exposed both as a public field and
 * through a getter.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class NurseCanServeBillNumBean {

    /**
     * data is null until assigned, so check it before reading appointmentNum.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a missing value reads as 0 rather than null.
         */
        public int appointmentNum;//int

        public int getAppointmentNum() {
            return appointmentNum;
        }
    }
}
