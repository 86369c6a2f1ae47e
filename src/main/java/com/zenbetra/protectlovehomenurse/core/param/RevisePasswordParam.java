/*
 * Request parameter for changing a password: the mobile number, the new password and a
 * verification code.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class RevisePasswordParam extends BaseParam{
    private String mobile;
    private String pwd;
    private String code;

    public RevisePasswordParam(String mobile, String pwd, String code) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.code = code;
    }
}
