/*
 * Request parameter holding only the appointment number of the service being ended.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class ServeEndParam extends BaseParam{

    public ServeEndParam(String appointmentNo) {
        this.appointmentNo = appointmentNo;
    }

    private String appointmentNo;

}
