/*
 * Request parameter pairing an appointment number with a medikitId, both set in the constructor.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class SweepCodeResultPasram extends BaseParam{

    private String appointmentNo;

    private String medikitId;

    public SweepCodeResultPasram(String appointmentNo, String medikitId) {
        this.appointmentNo = appointmentNo;
        this.medikitId = medikitId;
    }
}
