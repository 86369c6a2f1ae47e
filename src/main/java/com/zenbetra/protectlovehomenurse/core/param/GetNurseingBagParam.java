/*
 * Request parameter holding only an appointment number, set once in the constructor.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class GetNurseingBagParam extends BaseParam{

    private String appointmentNo;

    public GetNurseingBagParam(String appointmentNo) {
        this.appointmentNo = appointmentNo;
    }
}
