/*
 * Request parameter naming the training whose courses are listed.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class CourseListParam extends BaseParam{

    private String trainId;

    public CourseListParam(String trainId) {
        this.trainId = trainId;
    }
}
