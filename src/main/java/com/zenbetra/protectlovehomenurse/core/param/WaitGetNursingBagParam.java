/*
 * Wraps one appointment number for a request about nursing bags waiting to be collected; the
 * constructor sets it.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class WaitGetNursingBagParam extends BaseParam {

    private String appointmentNo;
    public WaitGetNursingBagParam(String appointmentNo) {
        this.appointmentNo = appointmentNo;
    }
}
