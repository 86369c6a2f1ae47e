/*
 * Request parameter with a person's name, mobile number and ID card number, the inputs for sending
 * an Identity3 verification code.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class Identity3VcodeSenderParam extends BaseParam{

    public String name;//姓名
    public String mobile;//电话
    public String idCard;//身份证

    public Identity3VcodeSenderParam(String name, String mobile, String idCard) {
        this.name = name;
        this.mobile = mobile;
        this.idCard = idCard;
    }
}
