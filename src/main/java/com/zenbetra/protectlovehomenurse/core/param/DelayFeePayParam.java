/*
 * Request parameter for paying a delay fee: the appointment id and an integer count num.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class DelayFeePayParam extends BaseParam{

    public String appointmentId;

    public int num;

    public DelayFeePayParam(String appointmentId, int num) {
        this.appointmentId = appointmentId;
        this.num = num;
    }
}
