/*
 * Request parameter for a nurse's basic work details: practice unit, job title, department and
 * position.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class BasicCheckParam extends BaseParam {

    public String executive;//执业单位
    public String jobTitle;//职称
    public String department;//科室
    public String position;//职务

    public BasicCheckParam(String executive, String jobTitle, String department, String position) {
        this.executive = executive;
        this.jobTitle = jobTitle;
        this.department = department;
        this.position = position;
    }

    /**
     * Leaves all four fields null, for callers that fill the public fields one by one.
     */
    public BasicCheckParam() {
    }
}
