/*
 * Request parameter identifying one lesson by its lesson id within a training id.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class CourseInfoParam extends BaseParam{

    private String courseId;//String	课时id
    private String trainingId;//String	培训id

    public CourseInfoParam(String courseId, String trainingId) {
        this.courseId = courseId;
        this.trainingId = trainingId;
    }
}
