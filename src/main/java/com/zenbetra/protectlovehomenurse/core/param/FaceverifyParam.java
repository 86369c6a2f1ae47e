/*
 * Face verification parameter that carries an image as Base64 text; it extends BaseNotBodyParam
 * rather than BaseParam.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseNotBodyParam;

public class FaceverifyParam extends BaseNotBodyParam {

    public String imageBase64Content;

    public FaceverifyParam(String imageBase64Content) {
        this.imageBase64Content = imageBase64Content;
    }
}
