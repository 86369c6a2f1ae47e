/*
 * Request parameter for a nurse's service schedule: the service days plus start and end times, all
 * stored as strings.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class NurseServeSettingParam extends BaseParam{

    public String serviceDays;//提供服务的日期
    public String serviceStartTime;//服务的开始时间
    public String serviceEndTime;//服务的结束时间

    /**
     * Leaves all fields null; callers then set the public fields directly.
     */
    public NurseServeSettingParam() {
    }



    public NurseServeSettingParam(String serviceDays, String serviceStartTime, String serviceEndTime) {
        this.serviceDays = serviceDays;
        this.serviceStartTime = serviceStartTime;
        this.serviceEndTime = serviceEndTime;
    }

    /**
     * Leaves serviceDays null, so only the time range is set.
     */
    public NurseServeSettingParam(String serviceStartTime, String serviceEndTime) {
        this.serviceStartTime = serviceStartTime;
        this.serviceEndTime = serviceEndTime;
    }
}
