/*
 * Bundles the mobile number and password for a password login; the constructor assigns both public
 * fields.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class UserLoginParam extends BaseParam {

    public String mobile;
    public String pwd;

    public UserLoginParam(String mobile, String pwd) {
        this.mobile = mobile;
        this.pwd = pwd;
    }
}
