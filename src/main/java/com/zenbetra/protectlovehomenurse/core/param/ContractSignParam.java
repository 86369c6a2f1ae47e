/*
 * Request parameter for signing a contract on an appointment, carrying the signer's name, mobile
 * number and ID card number.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class ContractSignParam extends BaseParam{

    private String appointmentNo;
    private String name;//姓名
    private String mobile;//手机号码
    private String idCard;//身份证号

    public ContractSignParam(String appointmentNo, String name, String mobile, String idCard) {
        this.appointmentNo = appointmentNo;
        this.name = name;
        this.mobile = mobile;
        this.idCard = idCard;
    }
}
