package com.zenbetra.protectlovehomenurse.core.beans;

public class GetNurseInfoBean {

    public DataBean data;

    public static class DataBean {

        /**
         * Every field here is a String, including dates such as firstRegistTime and
         * validityPeriodTime, and nothing is parsed.
         */
        public String auditStatus;//	String	护士证件认证状态
        public String department;//	String		科室
        public String executive;//	String		执业单位
        public String firstRegistTime;//	String		初次注册时间
        public String idCard;//	String		身份证号
        public String jobTitle;//	String		职称
        public String licenseNo;//	String		执业证号
        public String mobile;//	String		手机号码
        public String name;//	String		姓名
        public PicsBean pics;
        public String position;//	String		职务
        public String validityPeriodTime;//	String		有效期至
        public String nurseId;

        /**
         * There is one String per picture kind. Each stays null when that picture is absent.
         */
        public static class PicsBean {

            public String FACE;//人脸照片
            public String ID_CARD_FACADE;
            public String ID_CARD_HANDHELD;
            public String ID_CARD_OBVERSE;
            public String PRACTICING_CERTIFICATE;//	String		执业证初次注册照片
            public String PRACTICING_CERTIFICATE_CHANGE;//	String		执业证单位变更照片
            public String PRACTICING_CERTIFICATE_RREGIST;//	String		执业证重新注册照片
        }
    }
}
