/*
 * Request parameter holding only the appointment number of the service being started.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class StartServeParam extends BaseParam{

    public StartServeParam(String appointmentNo) {
        this.appointmentNo = appointmentNo;
    }

    private String appointmentNo;
}
