/*
 * Request parameter that asks for a verification code for a mobile number; codeType selects the
 * kind of code.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class SendVerifyCodeParam extends BaseParam{

    private String mobile;
    private String codeType;//验证码类型

    public SendVerifyCodeParam(String mobile, String codeType) {
        this.mobile = mobile;
        this.codeType = codeType;
    }
}
