/*
 * Carries an appointment number and a pics string for a recording upload request; the constructor
 * sets both private fields.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class UpLoadRecordParam extends BaseParam {

    private String appointmentNo;
    private String pics;

    public UpLoadRecordParam(String appointmentNo, String pics) {
        this.appointmentNo = appointmentNo;
        this.pics = pics;
    }
}
