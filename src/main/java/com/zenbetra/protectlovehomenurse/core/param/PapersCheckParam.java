/*
 * Request parameter for licence review: the licence number, first registration date, expiry date,
 * and three photos covering first registration, re-registration and a change of employer, all
 * stored as strings.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class PapersCheckParam extends BaseParam {

    public String licenseNo;//执业证号
    public String firstRegistTime;//初次注册时间
    public String validityPeriodTime;//有效期至
    public String picLicense;//初次注册照片
    public String picLicenseRegist;//执业证重新注册照片
    public String picLicenseChange;//执业证单位变更照片

    /**
     * Leaves every field null, so callers can fill the public fields one at a time.
     */
    public PapersCheckParam() {
    }



    public PapersCheckParam(String licenseNo, String firstRegistTime, String validityPeriodTime, String picLicense, String picLicenseRegist, String picLicenseChange) {
        this.licenseNo = licenseNo;
        this.firstRegistTime = firstRegistTime;
        this.validityPeriodTime = validityPeriodTime;
        this.picLicense = picLicense;
        this.picLicenseRegist = picLicenseRegist;
        this.picLicenseChange = picLicenseChange;
    }
}
