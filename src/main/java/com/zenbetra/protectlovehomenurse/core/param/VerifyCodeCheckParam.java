/*
 * Bundles a mobile number, the code the user entered and a codeType string for a verification-code
 * check; the constructor sets all three private fields.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class VerifyCodeCheckParam extends BaseParam {


    private String mobile;
    private String code;
    private String codeType;

    public VerifyCodeCheckParam(String mobile, String code, String codeType) {
        this.mobile = mobile;
        this.code = code;
        this.codeType = codeType;
    }
}
