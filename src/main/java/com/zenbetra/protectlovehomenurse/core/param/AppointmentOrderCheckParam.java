/*
 * Request parameter holding the id of the appointment order to check; the id is set once in the
 * constructor.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class AppointmentOrderCheckParam extends BaseParam{

    public String appointmentOrderId;

    public AppointmentOrderCheckParam(String appointmentOrderId) {
        this.appointmentOrderId = appointmentOrderId;
    }
}
