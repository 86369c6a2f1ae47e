/*
 * Holds a monthly order count reply; appointmentNum is a primitive int, so a missing value reads
 * as 0, not null.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class NurseMonthBillNumBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int appointmentNum;//int	当月订单数

        public int getAppointmentNum() {
            return appointmentNum;
        }
    }
}
