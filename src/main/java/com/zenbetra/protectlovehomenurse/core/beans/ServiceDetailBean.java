/*
 * Response wrapper that reuses LatelyServeTimeBean's nested appointment type as its data, exposed
 * through a getter and a setter.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class ServiceDetailBean {

    private LatelyServeTimeBean.DataBean.AppointmentBean data;

    public LatelyServeTimeBean.DataBean.AppointmentBean getData() {
        return data;
    }

    public void setData(LatelyServeTimeBean.DataBean.AppointmentBean data) {
        this.data = data;
    }
}
