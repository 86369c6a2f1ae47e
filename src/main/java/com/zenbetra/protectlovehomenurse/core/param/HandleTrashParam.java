/*
 * Request parameter pairing an appointment number with the waste disposal pictures, passed as a
 * single string.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class HandleTrashParam extends BaseParam{

    private String appointmentNo;
    private String wastDisposalPics;

    public HandleTrashParam(String appointmentNo, String wastDisposalPics) {
        this.appointmentNo = appointmentNo;
        this.wastDisposalPics = wastDisposalPics;
    }
}
