/*
 * Request parameter that submits the entered verification code together with the
 * personalIdentity3Key returned in Identity3VcodeSenderBean when the code was sent.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class Identity3VcodeVerifyParam extends BaseParam{

    public String vcode;//String	验证验证码
    public String personalIdentity3Key;//String	预发验证码秘钥

    public Identity3VcodeVerifyParam(String vcode, String personalIdentity3Key) {
        this.vcode = vcode;
        this.personalIdentity3Key = personalIdentity3Key;
    }
}
