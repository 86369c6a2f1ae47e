/*
 * Request parameter pairing an appointment number with the nurse's longitude and latitude, stored
 * as doubles; the constructor stores the coordinates as given.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class CheckServeSiteParam extends BaseParam{

    private String appointmentNo;
    private double nurseLongitude;
    private double nurseLatitude;

    public CheckServeSiteParam(String appointmentNo, double nurseLongitude, double nurseLatitude) {
        this.appointmentNo = appointmentNo;
        this.nurseLongitude = nurseLongitude;
        this.nurseLatitude = nurseLatitude;
    }
}
