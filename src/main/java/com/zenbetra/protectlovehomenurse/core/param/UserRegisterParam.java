/*
 * Carries the register request's mobile, code and pwd. The fields are private and have no getters
 * or setters, so the constructor sets them once.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class UserRegisterParam extends BaseParam {
    private String mobile;
    private String code;
    private String pwd;

    /**
     * The order is mobile, code, pwd, all Strings. RevisePasswordParam takes pwd before code.
     */
    public UserRegisterParam(String mobile, String code, String pwd) {
        this.mobile = mobile;
        this.code = code;
        this.pwd = pwd;
    }
}
