package com.zenbetra.protectlovehomenurse.core.beans;

public class NurseCanServeBillNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int appointmentNum;//int	可接订单数

        public int getAppointmentNum() {
            return appointmentNum;
        }
    }
}
