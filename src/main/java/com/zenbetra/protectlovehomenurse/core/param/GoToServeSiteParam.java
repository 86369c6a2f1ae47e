/*
 * Holds the same data as CheckServeSiteParam, an appointment number plus the nurse's longitude and
 * latitude, but with public fields.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class GoToServeSiteParam extends BaseParam{

    public String appointmentNo;
    public double nurseLongitude;
    public double nurseLatitude;

    public GoToServeSiteParam(String appointmentNo, double nurseLongitude, double nurseLatitude) {
        this.appointmentNo = appointmentNo;
        this.nurseLongitude = nurseLongitude;
        this.nurseLatitude = nurseLatitude;
    }
}
