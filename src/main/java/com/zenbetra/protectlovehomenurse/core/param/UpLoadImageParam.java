/*
 * Request parameter carrying one image as a string.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class UpLoadImageParam extends BaseParam{

    private String img;

    public UpLoadImageParam(String img) {
        this.img = img;
    }
}
