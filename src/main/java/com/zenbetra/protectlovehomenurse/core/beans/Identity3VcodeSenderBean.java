package com.zenbetra.protectlovehomenurse.core.beans;

import java.io.Serializable;

public class Identity3VcodeSenderBean {

    public DataBean data;

    /**
     * Only DataBean is Serializable, so it can travel alone, for example in a Bundle.
     */
    public static class DataBean implements Serializable{

        public String idCard;//String	身份证号
        public String mobile;//String	手机号
        public String name;//String	姓名
        public String personalIdentity3Key;//String	预发验证码秘钥
    }
}
