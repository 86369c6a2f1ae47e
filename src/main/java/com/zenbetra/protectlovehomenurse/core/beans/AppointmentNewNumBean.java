package com.zenbetra.protectlovehomenurse.core.beans;

public class AppointmentNewNumBean {

    /**
     * data is null until assigned, so check it before reading appointmentNum.
     */
    public DataBean data;

    public static class DataBean {
        public int appointmentNum;//int

    }
}
